/*
 * Renders each Sexo as a row with its id and description in two text views, both converted with
 * String.valueOf.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.Sexo;

import java.util.List;

public class SexoAdapter extends ArrayAdapter<Sexo> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Keeps the inflater and row layout used by getView.
	 */
	public SexoAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<Sexo> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Sexo sexo = getItem(position);
		
		// A fresh row is inflated per call; attachToRoot false lets the list attach it.
		View view = inflater.inflate(resourceId, parent, false);
		
		// Relies on the shared txt_id_padrao and txt_descricao_padrao ids in the row layout.
		TextView txtCodSexo = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtCodSexo.setText(String.valueOf(sexo.getId()));
		
		TextView txtDescricaoSexo = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricaoSexo.setText(String.valueOf(sexo.getDescricao()));
		
		return view;
	}
}
