/*
 * Feeds a spinner of DestinoLixo choices: the constructor keeps an inflater and the row layout id,
 * and getView inflates that layout for each position and writes the item's id and description into
 * its two text fields.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.DestinoLixo;

import java.util.List;

/**
 * Adaptador do Componente Spinner do Destino do Lixo
 * */
public class DestinoLixoAdapter extends ArrayAdapter<DestinoLixo> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Metodo Construtor */
    public DestinoLixoAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<DestinoLixo> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DestinoLixo destinoLixo = getItem(position);
        // A new row is inflated on every call and the view argument is not read; passing false
        // lets the parent supply layout params while the spinner attaches the row itself.
        View v = inflater.inflate(resourceId, parent, false);

        TextView id = (TextView) v.findViewById(R.id.txt_id_padrao);
        id.setText(String.valueOf(destinoLixo.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_padrao);
        descricao.setText(String.valueOf(destinoLixo.getDescricao()));

        return v;
    }
}
