/*
 * Renders each PaisNascimento as a row with two text fields: the country's id and its name, both
 * converted to text with String.valueOf.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.PaisNascimento;

import java.util.List;

public class PaisNascimentoAdapter extends ArrayAdapter<PaisNascimento> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * The layout resource given here is inflated for each row in getView.
	 */
	public PaisNascimentoAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<PaisNascimento> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PaisNascimento model = getItem(position);
		
		// A new row is inflated on each call; attachToRoot is false so the list attaches it.
		View view = inflater.inflate(resourceId, parent, false);
		
		// The id is shown as text in txt_id_pais_nascimento, and the name in
		// txt_nome_pais_nascimento below.
		TextView txtCodPais = (TextView) view.findViewById(R.id.txt_id_pais_nascimento);
		txtCodPais.setText(String.valueOf(model.getId()));
		
		TextView txtNomePais = (TextView) view.findViewById(R.id.txt_nome_pais_nascimento);
		txtNomePais.setText(String.valueOf(model.getNome()));
		
		return view;
	}
}
