package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.ConsideracaoPeso;

import java.util.List;

/**
 * Adapter para tratamento da lista das consideracoes de peso.
 */
public class ConsideracaoPesoAdapter extends ArrayAdapter<ConsideracaoPeso> {

	private final LayoutInflater mInflater;
	private final int mResourceId;

	/**
	 * Construtor padrao.
	 *
	 * @param activity
	 * @param resourceId
	 * @param data
	 */
	public ConsideracaoPesoAdapter(CadastroDomiciliarCadastrarActivity activity, int resourceId,
                                   List data) {

		// The base adapter keeps the given list; getItem(position) reads from it.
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

		ConsideracaoPeso item = getItem(position);

		// convertView is ignored, so each call inflates a fresh row.
		View linha = mInflater.inflate(mResourceId, parent, false);

		TextView textView = (TextView) linha.findViewById(R.id.txt_id_padrao);
		// Relies on the layout having txt_id_padrao and txt_descricao_padrao; a missing id returns
		// null here.
		textView.setText(String.valueOf(item.getId()));

		textView = (TextView) linha.findViewById(R.id.txt_descricao_padrao);
		// A null description is shown as "null".
		textView.setText(String.valueOf(item.getDescricao()));

		return linha;
	}
}
