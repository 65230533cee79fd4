package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CursoMaisElevado;

import java.util.List;

/**
 * Adapter para tratamento da lista do curso mais elevado.
 */
public class CursoMaisElevadoAdapter extends ArrayAdapter<CursoMaisElevado> {

	private final LayoutInflater mInflater;
	private final int mResourceId;

	/**
	 * Construtor padrao.
	 *
	 * @param activity
	 * @param resourceId
	 * @param data
	 */
	public CursoMaisElevadoAdapter(CadastroIndividualCadastrarActivity activity, int resourceId,
                                   List data) {

		// The base adapter receives the same list, so getItem(position) indexes it directly.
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

		CursoMaisElevado item = getItem(position);

		// A new row is inflated on every call, whatever convertView holds.
		View linha = mInflater.inflate(mResourceId, parent, false);

		TextView textView = (TextView) linha.findViewById(R.id.txt_id_padrao);
		// The layout needs both txt_id_padrao and txt_descricao_padrao.
		textView.setText(String.valueOf(item.getId()));

		textView = (TextView) linha.findViewById(R.id.txt_descricao_padrao);
		// String.valueOf turns a null description into the text "null".
		textView.setText(String.valueOf(item.getDescricao()));

		return linha;
	}
}
