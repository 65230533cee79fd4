/*
 * Renders each RelacaoParentesco as a row with two text views: its id in txt_id_padrao and its
 * description in txt_descricao_padrao.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.RelacaoParentesco;

import java.util.List;

public class RelacaoParentescoAdapter extends ArrayAdapter<RelacaoParentesco> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Stores the inflater and the row layout id that getView inflates for each position.
	 */
	public RelacaoParentescoAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<RelacaoParentesco> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RelacaoParentesco relacaoParentesco = getItem(position);
		
		// A new row is inflated on each call and left unattached for the list to add.
		View view = inflater.inflate(resourceId, parent, false);
		
		// Both ids must exist in the inflated layout, or findViewById returns null here.
		TextView txtId = (TextView) view.findViewById(R.id.txt_id_padrao);
		txtId.setText(String.valueOf(relacaoParentesco.getId()));
		
		TextView txtDescricao = (TextView) view.findViewById(R.id.txt_descricao_padrao);
		txtDescricao.setText(String.valueOf(relacaoParentesco.getDescricao()));
		
		return view;
	}
}
