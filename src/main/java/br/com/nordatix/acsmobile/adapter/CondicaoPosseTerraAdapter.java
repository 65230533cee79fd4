package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.CondicaoPosseTerra;

import java.util.List;

/**
 * Adapter para tratamento da lista das condicoes de posse da terra.
 */
public class CondicaoPosseTerraAdapter extends ArrayAdapter<CondicaoPosseTerra> {

	private final LayoutInflater mInflater;
	private final int mResourceId;

	/**
	 * Construtor padrao.
	 *
	 * @param activity
	 * @param resourceId
	 * @param data
	 */
	public CondicaoPosseTerraAdapter(CadastroDomiciliarCadastrarActivity activity, int resourceId,
                                     List data) {

		// The base adapter keeps the given list, so getItem(position) reads from it directly.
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

		CondicaoPosseTerra item = getItem(position);

		// Every call inflates a new row; convertView is not reused.
		View linha = mInflater.inflate(mResourceId, parent, false);

		TextView textView = (TextView) linha.findViewById(R.id.txt_id_padrao);
		// The layout must contain txt_id_padrao and txt_descricao_padrao, or findViewById returns
		// null.
		textView.setText(String.valueOf(item.getId()));

		textView = (TextView) linha.findViewById(R.id.txt_descricao_padrao);
		// String.valueOf prints "null" for a missing description.
		textView.setText(String.valueOf(item.getDescricao()));

		return linha;
	}
}
