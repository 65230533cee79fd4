/*
 * Builds a yes/no dialog whose title and message travel in the fragment arguments, and reports
 * only the "Sim" click to the hosting activity. onAttach runs before onCreateDialog and any click,
 * and it requires the activity to implement AlertDialogListener. "Não" has an empty handler, so
 * that button only closes the dialog.
 */
package br.com.nordatix.acsmobile.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

@SuppressLint("ValidFragment")
public class AlertDialogFragment extends DialogFragment {


    /**
     * Title and message come from the fragment arguments that the constructor sets, so the system
     * can rebuild the dialog with the no-argument constructor (rotation, process restore).
     */
    String mensagem = "";
    String titulo = "";

    public AlertDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public AlertDialogFragment(String mensagem, String titulo) {
        // The keys "mensagem" and "titulo" must match the ones read in onCreateDialog.
        Bundle argumentos = new Bundle();
        argumentos.putString("mensagem", mensagem);
        argumentos.putString("titulo", titulo);
        setArguments(argumentos);
    }

    public interface AlertDialogListener {
        public void onDialogPositiveClick(DialogFragment dialog);
        public void onDialogNegativeClick(DialogFragment dialog);
    }

    AlertDialogListener mListener;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        try {
            // If the activity does not implement the listener, the cast fails and the dialog
            // cannot attach.
            mListener = (AlertDialogListener) activity;
        } catch (ClassCastException e) {

            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With the no-argument constructor and no arguments set, getArguments returns null, so the
        // dialog needs the two-argument constructor or arguments given by other means.
        mensagem = getArguments().getString("mensagem");
        titulo = getArguments().getString("titulo");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(titulo)
                .setMessage(mensagem)
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Passing this fragment lets the listener tell which dialog fired when one
                        // activity hosts several.
                        mListener.onDialogPositiveClick(AlertDialogFragment.this);
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
        return builder.create();
    }
}
