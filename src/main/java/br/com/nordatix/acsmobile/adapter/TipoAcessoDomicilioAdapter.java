/*
 * Renders each TipoAcessoDomicilio as a row with two text views, its id and its description, both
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
import br.com.nordatix.acsmobile.model.TipoAcessoDomicilio;

import java.util.List;

public class TipoAcessoDomicilioAdapter extends ArrayAdapter<TipoAcessoDomicilio> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Keeps the inflater and the row layout id given by the household registration activity.
	 */
	public TipoAcessoDomicilioAdapter(CadastroDomiciliarCadastrarActivity context, int resourceId, List<TipoAcessoDomicilio> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TipoAcessoDomicilio model = getItem(position);
		
		// A new row is inflated on each call and not attached; the list adds it to the parent.
		View view = inflater.inflate(resourceId, parent, false);
		
		// The row layout must contain txt_id_padrao and txt_descricao_padrao, or findViewById
		// returns null.
		TextView txtCodTipoAcessoDomicilio = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtCodTipoAcessoDomicilio.setText(String.valueOf(model.getId()));
		
		TextView txtDescricaoTipoAcessoDomicilio = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricaoTipoAcessoDomicilio.setText(String.valueOf(model.getDescricao()));
		
		return view;
	}
}
