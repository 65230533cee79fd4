/*
 * Builds list rows for TipoImovel items, writing each item's id and description into the
 * txt_id_padrao and txt_descricao_padrao views of the layout given to the constructor. Only a
 * CadastroDomiciliarCadastrarActivity is accepted as context.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.TipoImovel;

import java.util.List;

public class TipoImovelAdapter extends ArrayAdapter<TipoImovel> {
    private final LayoutInflater inflater;
    private final int resourceId;

    public TipoImovelAdapter(CadastroDomiciliarCadastrarActivity context, int resourceId, List list) {
        super(context, resourceId, list);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipoImovel tipoImovel = getItem(position);

        // Every call inflates a new row without reusing convertView, and the layout named by
        // resourceId must contain both text ids.
        View view = inflater.inflate(this.resourceId, parent, false);

        TextView textId = (TextView) view.findViewById(R.id.txt_id_padrao);
        textId.setText(String.valueOf(tipoImovel.getId()));

        TextView textDescricao = (TextView) view.findViewById(R.id.txt_descricao_padrao);
        textDescricao.setText(String.valueOf(tipoImovel.getDescricao()));

        return view;
    }
}
