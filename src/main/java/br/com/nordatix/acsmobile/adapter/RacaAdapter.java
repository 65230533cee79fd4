/*
 * Renders each Raca as a row with two text views, one for its id and one for its description, both
 * converted with String.valueOf.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.Raca;

import java.util.List;

public class RacaAdapter extends ArrayAdapter<Raca> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Keeps the inflater and row layout used by getView.
	 */
	public RacaAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<Raca> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Raca raca = getItem(position);
		
		// Inflates a fresh row each call; attachToRoot false lets the list attach it.
		View view = inflater.inflate(resourceId, parent, false);
		
		// Uses the shared txt_id_padrao and txt_descricao_padrao ids, so the row layout must
		// define both.
		TextView txtCodRaca = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtCodRaca.setText(String.valueOf(raca.getId()));
		
		TextView txtDescricaoRaca = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricaoRaca.setText(String.valueOf(raca.getDescricao()));
		
		return view;
	}
}
