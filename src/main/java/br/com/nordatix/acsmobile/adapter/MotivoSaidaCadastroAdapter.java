/*
 * Supplies MotivoSaidaCadastro options to a spinner on CadastroIndividualCadastrarActivity,
 * showing each option's id and description in the txt_id_padrao and txt_descricao_padrao fields.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.MotivoSaidaCadastro;

import java.util.List;

/**
 * Items are picked by position: getItem takes the option from the list handed to the constructor.
 */
public class MotivoSaidaCadastroAdapter extends ArrayAdapter<MotivoSaidaCadastro> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /**
     * The layout id is kept for getView and also passed to ArrayAdapter, which uses it for its
     * default dropdown rows.
     */
    public MotivoSaidaCadastroAdapter(CadastroIndividualCadastrarActivity context, int resource, List<MotivoSaidaCadastro> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MotivoSaidaCadastro motivoSaidaCadastro = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        TextView id = (TextView) v.findViewById(R.id.txt_id_padrao);
        id.setText(String.valueOf(motivoSaidaCadastro.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_padrao);
        descricao.setText(String.valueOf(motivoSaidaCadastro.getDescricao()));

        return v;
    }
}
