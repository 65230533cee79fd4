/*
 * Turns TratamentoAgua items into list rows, putting each item's id and description into the
 * txt_id_padrao and txt_descricao_padrao views of the supplied layout. Construction requires a
 * CadastroDomiciliarCadastrarActivity as context.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.TratamentoAgua;

import java.util.List;

public class TratamentoAguaAdapter extends ArrayAdapter<TratamentoAgua> {
    private final LayoutInflater inflater;
    private final int resourceId;

    public TratamentoAguaAdapter(CadastroDomiciliarCadastrarActivity context, int resourceId, List list) {
        super(context, resourceId, list);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TratamentoAgua tratamentoAgua = getItem(position);

        // Each call inflates its own row instead of reusing convertView; both text ids must exist
        // in the resourceId layout.
        View view = inflater.inflate(this.resourceId, parent, false);

        TextView textId = (TextView) view.findViewById(R.id.txt_id_padrao);
        textId.setText(String.valueOf(tratamentoAgua.getId()));

        TextView textDescricao = (TextView) view.findViewById(R.id.txt_descricao_padrao);
        textDescricao.setText(String.valueOf(tratamentoAgua.getDescricao()));

        return view;
    }
}
