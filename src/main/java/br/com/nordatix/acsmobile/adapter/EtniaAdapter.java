/*
 * Supplies Etnia entries to a spinner on CadastroIndividualCadastrarActivity, writing each item's
 * id and description into the txt_id_padrao and txt_descricao_padrao fields of the constructor's
 * layout.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.Etnia;

import java.util.List;

/**
 * Adaptador do Componente Spinner da Etnia (Cor)
 * */
public class EtniaAdapter extends ArrayAdapter<Etnia> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Metodo Construtor */
    public EtniaAdapter(CadastroIndividualCadastrarActivity context, int resource, List<Etnia> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    /**
     * Only getView is overridden, so the opened dropdown list is built by ArrayAdapter's default
     * getDropDownView from the same layout resource rather than by this method.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Etnia etnia = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        TextView id = (TextView) v.findViewById(R.id.txt_id_padrao);
        // String.valueOf renders the id as decimal text, so an id of 3 shows as "3".
        id.setText(String.valueOf(etnia.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_padrao);
        descricao.setText(String.valueOf(etnia.getDescricao()));

        return v;
    }
}
