/*
 * Drives a spinner of FormaEscoamento options: getView inflates the constructor's layout and fills
 * the id and description text fields for the item at that position.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.FormaEscoamento;

import java.util.List;

/**
 * Adaptador do Componente Spinner da Forma de Escoamento
 * */
public class FormaEscoamentoAdapter extends ArrayAdapter<FormaEscoamento> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Metodo Construtor */
    public FormaEscoamentoAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<FormaEscoamento> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The local name modelAuxiliar holds a FormaEscoamento here; getItem returns the element
        // at the same index in the list given to the constructor.
        FormaEscoamento modelAuxiliar = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        TextView id = (TextView) v.findViewById(R.id.txt_id_padrao);
        // Spinner also uses getView for its closed selected display, so that display shows both
        // the id and the description.
        id.setText(String.valueOf(modelAuxiliar.getId()));

        TextView descricao = (TextView) v.findViewById(R.id.txt_descricao_padrao);
        descricao.setText(String.valueOf(modelAuxiliar.getDescricao()));

        return v;
    }
}
