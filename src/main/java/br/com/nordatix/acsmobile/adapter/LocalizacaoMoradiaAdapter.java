/*
 * Adapts LocalizacaoMoradia items for a spinner on CadastroDomiciliarCadastrarActivity: each
 * position's item is read with getItem, a row is inflated from the stored layout id, and the id
 * and description are written as text.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.LocalizacaoMoradia;

import java.util.List;

/**
 * Adaptador do Componente Spinner da Localizacao da Moradia
 * */
public class LocalizacaoMoradiaAdapter extends ArrayAdapter<LocalizacaoMoradia> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Metodo Construtor */
    public LocalizacaoMoradiaAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<LocalizacaoMoradia> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LocalizacaoMoradia localizacaoMoradia = getItem(position);
        // Inflating with attachToRoot false returns the row itself, so its views can be filled
        // before the spinner places it.
        View v = inflater.inflate(resourceId, parent, false);

        TextView id = (TextView) v.findViewById(R.id.txt_id_padrao);
        // The numeric id is shown as plain decimal text, so an id of 2 displays as 2.
        id.setText(String.valueOf(localizacaoMoradia.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_padrao);
        descricao.setText(String.valueOf(localizacaoMoradia.getDescricao()));

        return v;
    }
}
