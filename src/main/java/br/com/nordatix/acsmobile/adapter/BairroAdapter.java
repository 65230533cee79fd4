/*
 * Binds Bairro items to rows from the given layout, each row showing the item's id and description
 * in the bairro text views.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.Bairro;

import java.util.List;

public class BairroAdapter extends ArrayAdapter<Bairro> {

    private final LayoutInflater inflater;
    private final int resourceId;

    public BairroAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<Bairro> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Bairro item = getItem(position);

        // Each call inflates a new row; convertView is overwritten, not reused.
        convertView = inflater.inflate(resourceId, parent, false);

        TextView txtId = (TextView) convertView.findViewById(R.id.txt_id_bairro);
        // String.valueOf makes the id text, since an int given to setText would be read as a
        // resource id.
        txtId.setText(String.valueOf(item.getId()));

        TextView txtDescricao = (TextView) convertView.findViewById(R.id.txt_descricao_bairro);
        txtDescricao.setText(String.valueOf(item.getDescricao()));

        return convertView;
    }
}
