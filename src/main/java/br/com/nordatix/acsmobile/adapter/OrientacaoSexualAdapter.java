/*
 * Provides OrientacaoSexual choices to a spinner on CadastroIndividualCadastrarActivity by
 * inflating the constructor's layout for each position and filling its id and description text
 * views.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.OrientacaoSexual;

import java.util.List;

/**
 * Adaptador do Componente Spinner da Orientacao Sexual
 * */
public class OrientacaoSexualAdapter extends ArrayAdapter<OrientacaoSexual> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Metodo Construtor */
    public OrientacaoSexualAdapter(CadastroIndividualCadastrarActivity context, int resource, List<OrientacaoSexual> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    /**
     * getView drives the closed spinner's selected display, while the open dropdown falls back to
     * ArrayAdapter's default rendering.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Named modelAuxiliar but holds an OrientacaoSexual; the value comes from the list given
        // to the constructor at the same index.
        OrientacaoSexual modelAuxiliar = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        TextView id = (TextView) v.findViewById(R.id.txt_id_padrao);
        id.setText(String.valueOf(modelAuxiliar.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_padrao);
        descricao.setText(String.valueOf(modelAuxiliar.getDescricao()));

        return v;
    }
}
