package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.ComunidadeTradicional;

import java.util.List;

/**
 * Adapter para tratamento da lista das comunidades tradicionais.
 */
public class ComunidadeTradicionalAdapter extends ArrayAdapter<ComunidadeTradicional> {

	private final LayoutInflater mInflater;
	private final int mResourceId;

	/**
	 * Construtor padrao.
	 *
	 * @param activity
	 * @param resourceId
	 * @param data
	 */
	public ComunidadeTradicionalAdapter(CadastroIndividualCadastrarActivity activity, int resourceId,
                                        List data) {

		// The base adapter receives the same layout and list, so getItem(position) indexes the
		// given data.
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

		ComunidadeTradicional item = getItem(position);

		// A new row is inflated on every call; convertView is not reused.
		View linha = mInflater.inflate(mResourceId, parent, false);

		TextView textView = (TextView) linha.findViewById(R.id.txt_id_padrao);
		// Uses the shared txt_id_padrao and txt_descricao_padrao ids, so the layout must contain
		// both.
		textView.setText(String.valueOf(item.getId()));

		textView = (TextView) linha.findViewById(R.id.txt_descricao_padrao);
		// A null description is shown as the text "null".
		textView.setText(String.valueOf(item.getDescricao()));

		return linha;
	}
}
