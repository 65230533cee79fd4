/*
 * Renders each SituacaoMercadoTrabalho as a row with two text views, its id and its description,
 * each converted with String.valueOf.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.SituacaoMercadoTrabalho;

import java.util.List;

public class SituacaoMercadoTrabalhoAdapter extends ArrayAdapter<SituacaoMercadoTrabalho> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Stores the inflater and row layout id that getView inflates for each position.
	 */
	public SituacaoMercadoTrabalhoAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<SituacaoMercadoTrabalho> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SituacaoMercadoTrabalho model = getItem(position);
		
		// A new row is inflated on each call and left unattached for the list to add.
		View view = inflater.inflate(resourceId, parent, false);
		
		// The row layout must define txt_id_padrao and txt_descricao_padrao, or findViewById
		// returns null.
		TextView txtCodTipo = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtCodTipo.setText(String.valueOf(model.getId()));
		
		TextView txtDescricao = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricao.setText(String.valueOf(model.getDescricao()));
		
		return view;
	}
}
