/*
 * Lists AcompanhamentoHipertenso entries for HipertensaoListaActivity, each row numbered from 1
 * and showing the entry's date as returned by Util.formataData.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.HipertensaoListaActivity;
import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.List;

/**
 * Adaptador da Lista de Todos os Hipertensos
 * */
public class HipertensoListaAdapter extends ArrayAdapter<AcompanhamentoHipertenso> {

    private final LayoutInflater inflater;
    private final int resourceId;

    /**
     * Construtor
     * */
    public HipertensoListaAdapter(HipertensaoListaActivity context, int resource, List<AcompanhamentoHipertenso> objects) {
        super(context, resource, objects);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Entries are taken in list order and nothing here sorts them, so any ordering by date has
        // to be applied to the list before it reaches the constructor.
        AcompanhamentoHipertenso acompanhamento = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        TextView indice = (TextView) v.findViewById(R.id.txt_indice);
        // The displayed number is the position plus one, so position 4 shows 5; it comes from the
        // row position and is not stored in the entry.
        indice.setText(String.valueOf(position+1));

        TextView data = (TextView) v.findViewById(R.id.txt_data);
        data.setText(String.valueOf(Util.formataData(acompanhamento.getData())));

        return v;
    }
}
