package br.com.nordatix.acsmobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter para tratamento da lista dos cadastros individuais.
 */
public class CadastroIndividualAdapter extends BaseAdapter implements Filterable {

	private Activity activity;
	private Context context;
	/**
	 * Full, unfiltered list; filtering always searches this list, never the filtered one.
	 */
	private List<CadastroIndividual>cadastroIndividualList;
	/**
	 * List the adapter actually shows. It starts as the same reference as the full list and is
	 * replaced by each filter result.
	 */
	private List<CadastroIndividual>filteredList;
	private CadastroIndividualFilter cadastroIndividualFilter;

	/**
	 * Construtor padrao.
	 *
	 * @param activity
	 * @param cadastroIndividualList
	 */
	public CadastroIndividualAdapter(Activity activity, List cadastroIndividualList) {

		this.activity = activity;
		this.cadastroIndividualList = cadastroIndividualList;
		this.filteredList = cadastroIndividualList;

		// Creates the filter at construction; the returned value is not kept here.
		this.getFilter();
	}

	/**
	 * Efetua a montagem dos itens na list.
	 *
	 * @param i
	 * @param view
	 * @param viewGroup
	 * @return
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		CadastroIndividual cadastroIndividual = (CadastroIndividual) getItem(i);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

		view = inflater.inflate(R.layout.list_cadastro_individual, viewGroup, false);

		context = view.getContext();

		TextView textView = (TextView) view.findViewById(R.id.txt_indice);
		// Shown index is 1-based within the filtered list: position 0 shows "1", and rows renumber
		// after each filter.
		textView.setText(String.valueOf(i + 1));

		textView = (TextView) view.findViewById(R.id.txt_id);
		textView.setText(String.valueOf(cadastroIndividual.getId()));

		textView = (TextView) view.findViewById(R.id.txt_nome_completo);
		textView.setText(String.valueOf(cadastroIndividual.getNomeCompleto()));

		textView = (TextView) view.findViewById(R.id.txt_cns);
		// String.valueOf prints the text "null" when the name or CNS is null.
		textView.setText(String.valueOf(cadastroIndividual.getNumeroCartaoSus()));

		textView = (TextView) view.findViewById(R.id.txt_data_nascimento);
		textView.setText(Util.formataData(cadastroIndividual.getDataNascimento()));

		return view;
	}

	/**
	 * Retorna a quantidade de dados dentro da filtragem.
	 *
	 * @return quantidade de dados filtrado.
	 */
	@Override
	public int getCount() {
		return filteredList.size();
	}

	/**
	 * Recupera o ítem da lista filtrada.
	 *
	 * @param position
	 * @return
	 */
	@Override
	public Object getItem(int position) {
		return filteredList.get(position);
	}

	/**
	 * Recupera o ID de um ítem da lista filtrada.
	 *
	 * @param position
	 * @return indice do ítem.
	 */
	@Override
	public long getItemId(int position) {
		// The id is the position in the filtered list, so the same record gets a different id
		// after the filter changes.
		return position;
	}

	/**
	 * Retorna a classe de filtro.
	 * 
	 * @return
	 */
	@Override
	public Filter getFilter() {

		if (cadastroIndividualFilter == null) {
			cadastroIndividualFilter = new CadastroIndividualFilter();
		}

		return cadastroIndividualFilter;
	}

	/**
	 * Realiza o filtro da lista.
	 */
	private class CadastroIndividualFilter extends Filter {

		/**
		 * Método que efetua a filtragem e devolve o resultado.
		 *
		 * @param constraint String digitada na busca.
		 * @return List<CadastroIndividual> Lista de dados filtrada.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();

			// A null or empty search text restores the full list.
			if (constraint != null && constraint.length() > 0) {

				List<CadastroIndividual> filterList = new ArrayList<CadastroIndividual>();

				for (CadastroIndividual ci : cadastroIndividualList) {

					// Case-insensitive substring match on name or CNS, e.g. "silva" matches "Maria
					// SILVA"; lowercasing uses the default locale.
					if ((ci.getNomeCompleto() != null && ci.getNomeCompleto().toLowerCase().contains(constraint
							.toString().toLowerCase())) || (ci.getNumeroCartaoSus() != null && ci.getNumeroCartaoSus().toLowerCase()
							.contains(constraint.toString().toLowerCase()))) {

						filterList.add(ci);
					}
				}

				results.count = filterList.size();
				results.values = filterList;

			} else {
				results.count = cadastroIndividualList.size();
				results.values = cadastroIndividualList;
			}

			return results;
		}

		/**
		 * Reitera a lista de resultados filtrada.
		 *
		 * @param constraint String digitada na busca.
		 * @param results Lista de resultados.
		 */
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter runs performFiltering off the UI thread and this method on it, so the shown
			// list is swapped here, right before notifyDataSetChanged, to keep getCount and
			// getItem consistent.
			filteredList = (List<CadastroIndividual>) results.values;
			notifyDataSetChanged();
		}
	}
}
