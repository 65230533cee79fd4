/*
 * Renders each TipoDomicilio as a row with two text views, its id and its description, both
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
import br.com.nordatix.acsmobile.model.TipoDomicilio;

import java.util.List;

public class TipoDomicilioAdapter extends ArrayAdapter<TipoDomicilio> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Stores the inflater and row layout id supplied by the household registration activity.
	 */
	public TipoDomicilioAdapter(CadastroDomiciliarCadastrarActivity context, int resourceId, List<TipoDomicilio> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TipoDomicilio model = getItem(position);
		
		// A new row is inflated per call; attachToRoot false leaves attaching to the list.
		View view = inflater.inflate(resourceId, parent, false);
		
		// Relies on the shared txt_id_padrao and txt_descricao_padrao ids existing in the row
		// layout.
		TextView txtCodTipoDomicilio = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtCodTipoDomicilio.setText(String.valueOf(model.getId()));
		
		TextView txtDescricaoTipoDomicilio = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricaoTipoDomicilio.setText(String.valueOf(model.getDescricao()));
		
		return view;
	}
}
