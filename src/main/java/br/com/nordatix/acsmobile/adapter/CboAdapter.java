package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.Cbo;

import java.util.List;

/**
 * Adapter para tratamento da lista dos CBOs.
 */
public class CboAdapter extends ArrayAdapter<Cbo> {

	private final LayoutInflater mInflater;
	private final int mResourceId;

	/**
	 * Construtor padrao.
	 *
	 * @param activity
	 * @param resourceId
	 * @param data
	 */
	public CboAdapter(CadastroIndividualCadastrarActivity activity, int resourceId, List data) {

		// The same layout is given to the base adapter, which uses it for any view this class does
		// not override.
		super(activity, resourceId, data);
		mInflater = LayoutInflater.from(activity);
		mResourceId = resourceId;
	}

	/**
	 * Efetua a montagem do spinner com os respectivos dados.
	 *
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Cbo cbo = getItem(position);

		// convertView is ignored, so each call inflates a fresh row.
		View linha = mInflater.inflate(mResourceId, parent, false);

		TextView textView = (TextView) linha.findViewById(R.id.txt_id_cbo);
		// String.valueOf shows the id as text and prints "null" for a null description.
		textView.setText(String.valueOf(cbo.getId()));

		textView = (TextView) linha.findViewById(R.id.txt_descricao_cbo);
		textView.setText(String.valueOf(cbo.getDescricao()));

		return linha;
	}
}
