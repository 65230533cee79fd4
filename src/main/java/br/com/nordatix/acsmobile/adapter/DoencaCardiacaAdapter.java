/*
 * Renders a checklist of heart conditions from ModelAuxiliar items, each row a checkbox plus a
 * description. getView reads two static fields of CadastroIndividualCadastrarActivity: when
 * tagForm is A or V it ticks rows whose id appears in the stored condition list, and otherwise the
 * item's own isCheckBox flag decides. Mode V also disables the box. Both constructors do the same
 * setup and differ only in the activity type they accept.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualActivity;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaCardiaca;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

/**
 * Adaptador da Lista das Doencas Cardiacas
 * */
public class DoencaCardiacaAdapter extends ArrayAdapter<ModelAuxiliar> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /**
     * Package-visible and overwritten on each getView call, so it only holds the checkbox of the
     * most recently inflated row.
     */
    CheckBox cbDoenca;

    /** Metodo Construtor */
    public DoencaCardiacaAdapter(CadastroIndividualActivity context, int resource, List<ModelAuxiliar> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    /** Metodo Construtor */
    public DoencaCardiacaAdapter(FragmentActivity context, int resource, List<ModelAuxiliar> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ModelAuxiliar modelAuxiliar = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        boolean isCardiaco = false;

        List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaDoencaCardiaca;

        // In these two modes cadastroIndividualCondicaoSaude must be set before the list is drawn,
        // because its list is read directly; a null list just skips the match.
        if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A || CadastroIndividualCadastrarActivity.tagForm == TagForm.V) {
            listaDoencaCardiaca = CadastroIndividualCadastrarActivity.cadastroIndividualCondicaoSaude.getListaDoencaCardiaca();

            if(listaDoencaCardiaca != null) {
                // The loop does not stop at the first match, and duplicates only set the flag
                // again. Example: stored ids 2 and 5 with a row id of 5 tick the box even when
                // isCheckBox is false.
                for (CadastroIndividualCondicaoSaudeDoencaCardiaca c: listaDoencaCardiaca) {
                    if(c.getIdDoencaCardiaca().intValue() == modelAuxiliar.getId()) {
                        isCardiaco = true;
                    }
                }
            }
        }

        cbDoenca = (CheckBox) v.findViewById(R.id.cb_doencas);
        if(isCardiaco) {
            cbDoenca.setChecked(true);
        } else {
            cbDoenca.setChecked(modelAuxiliar.isCheckBox());
        }

        if (CadastroIndividualCadastrarActivity.tagForm == TagForm.V) {
            cbDoenca.setEnabled(false);
        }

        TextView doenca = (TextView) v.findViewById(R.id.txt_doencas);
        doenca.setText(String.valueOf(modelAuxiliar.getDescricao()));

        return v;
    }
}
