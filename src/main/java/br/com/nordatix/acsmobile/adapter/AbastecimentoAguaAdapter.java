/*
 * Binds AbastecimentoAgua items to rows from the given layout, each row showing the item's id and
 * description.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.AbastecimentoAgua;

import java.util.List;

public class AbastecimentoAguaAdapter extends ArrayAdapter<AbastecimentoAgua> {

    private final LayoutInflater inflater;
    private final int resourceId;

    public AbastecimentoAguaAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<AbastecimentoAgua> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AbastecimentoAgua item = getItem(position);

        // A fresh row is inflated on every call and convertView is ignored, so no row is reused.
        convertView = inflater.inflate(resourceId, parent, false);

        TextView txtId = (TextView) convertView.findViewById(R.id.txt_id_padrao);
        // String.valueOf turns the id into text; an int passed straight to setText would be looked
        // up as a string resource id.
        txtId.setText(String.valueOf(item.getId()));

        TextView txtDescricao = (TextView) convertView.findViewById(R.id.txt_descricao_padrao);
        txtDescricao.setText(String.valueOf(item.getDescricao()));

        return convertView;
    }
}
