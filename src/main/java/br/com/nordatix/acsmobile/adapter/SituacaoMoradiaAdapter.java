/*
 * Renders each SituacaoMoradia as a row with two text views: its id and its description, both
 * converted with String.valueOf, for the household registration screen.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.SituacaoMoradia;

import java.util.List;

public class SituacaoMoradiaAdapter extends ArrayAdapter<SituacaoMoradia> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Takes the household registration activity as context and keeps the row layout for getView.
	 */
	public SituacaoMoradiaAdapter(CadastroDomiciliarCadastrarActivity context, int resourceId, List<SituacaoMoradia> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SituacaoMoradia model = getItem(position);
		
		// A fresh row is inflated each call; attachToRoot false lets the list attach it.
		View view = inflater.inflate(resourceId, parent, false);
		
		// Uses the shared txt_id_padrao and txt_descricao_padrao ids, so any row layout passed in
		// must define both.
		TextView txtCodSituacaoMoradia = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtCodSituacaoMoradia.setText(String.valueOf(model.getId()));
		
		TextView txtDescricaoSituacaoMoradia = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricaoSituacaoMoradia.setText(String.valueOf(model.getDescricao()));
		
		return view;
	}
}
