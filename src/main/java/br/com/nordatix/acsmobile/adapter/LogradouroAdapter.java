/*
 * Binds Logradouro records to rows of the layout passed to the constructor, used from
 * CadastroDomiciliarCadastrarActivity, writing each record's id and description.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.Logradouro;

import java.util.List;

/**
 * Adaptador da Lista de Logradouros
 * */
public class LogradouroAdapter extends ArrayAdapter<Logradouro> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Metodo Construtor */
    public LogradouroAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<Logradouro> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Logradouro logradouro = getItem(position);
        // No view is reused: each call inflates a new row and ignores the view argument.
        View v = inflater.inflate(resourceId, parent, false);

        // Unlike the other option adapters here, this row uses txt_id_logradouro and
        // txt_descricao_logradouro, so the layout given to the constructor must define those two
        // ids.
        TextView id = (TextView) v.findViewById(R.id.txt_id_logradouro);
        id.setText(String.valueOf(logradouro.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_logradouro);
        descricao.setText(String.valueOf(logradouro.getDescricao()));

        return v;
    }
}
