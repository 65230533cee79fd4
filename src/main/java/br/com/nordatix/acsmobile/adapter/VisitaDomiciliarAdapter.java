/*
 * Lists VisitaDomiciliar records and lets them be narrowed by a text query. getView looks up the
 * linked CadastroIndividual through CadastroIndividualRepository to show the person's name and SUS
 * card number. The inner filter matches the query against the prontuário number, the visit's card
 * number and the person's full name, ignoring case. Its results replace filteredList, which
 * getCount, getItem and getView read, while visitaDomiciliarList keeps every record.
 */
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
import br.com.nordatix.acsmobile.activity.VisitaDomiciliarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.VisitaDomiciliar;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class VisitaDomiciliarAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private VisitaDomiciliarFilter visitaDomiciliarFilter;
    /**
     * The full source list; filtering reads it but never changes it.
     */
    private List<VisitaDomiciliar> visitaDomiciliarList;
    /**
     * What the list currently shows; it starts as the same list object as visitaDomiciliarList and
     * is swapped out by publishResults.
     */
    private List<VisitaDomiciliar> filteredList;
    /**
     * Set from each row view in getView; the filter passes whatever value was stored last to the
     * repository.
     */
    private Context context;

    public VisitaDomiciliarAdapter(VisitaDomiciliarActivity activity, List visitaDomiciliarList) {
        this.activity = activity;
        this.visitaDomiciliarList = visitaDomiciliarList;
        this.filteredList = visitaDomiciliarList;
        // Creates the filter up front; the returned instance is discarded here because getFilter
        // also stores it in the field.
        getFilter();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position indexes filteredList, so it refers to the filtered results, not the full list.
        VisitaDomiciliar visitaDomiciliar = (VisitaDomiciliar) getItem(position);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_visita_domiciliar, parent, false);
        context = view.getContext();
        CadastroIndividual cadastroIndividual = null;
        try {
            // On ParseException the trace is printed and cadastroIndividual stays null, so the
            // name and card fields below show empty text.
            cadastroIndividual = (CadastroIndividual) CadastroIndividualRepository.getInstance(context).getById(visitaDomiciliar.getIdCadastroIndividual());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ((TextView) view.findViewById(R.id.txt_id_lista_visita_domiciliar)).setText(String.valueOf(visitaDomiciliar.getId()));
        ((TextView) view.findViewById(R.id.txt_nome_individuo_lista_visita_domiciliar)).setText(cadastroIndividual != null ? cadastroIndividual.getNomeCompleto() : "");
        ((TextView) view.findViewById(R.id.txt_cartao_sus_lista_visita_domiciliar)).setText(cadastroIndividual != null ? cadastroIndividual.getNumeroCartaoSus() : "");
        ((TextView) view.findViewById(R.id.txt_numero_prontuario_lista_visita_domiciliar)).setText(String.valueOf(visitaDomiciliar.getNumeroProntuario()));
        ((TextView) view.findViewById(R.id.txt_data_visita_lista_visita_domiciliar)).setText(Util.formataData(visitaDomiciliar.getData()));

        return view;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever a filter reorders the
        // visible list.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every caller gets the same filter instance.
        if (visitaDomiciliarFilter == null) {
            visitaDomiciliarFilter = new VisitaDomiciliarAdapter.VisitaDomiciliarFilter();
        }
        return visitaDomiciliarFilter;
    }

    private class VisitaDomiciliarFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();

            // A null or empty query skips matching and publishes the whole source list.
            if (charSequence != null && charSequence.length() > 0) {
                List<VisitaDomiciliar> filteredList = new ArrayList<>();

                for (VisitaDomiciliar visitaDomiciliar : visitaDomiciliarList) {
                    CadastroIndividual cadastroIndividual = null;
                    try {
                        // One repository lookup per visit on every filtering pass; a failed lookup
                        // leaves only the two visit fields to match.
                        cadastroIndividual = (CadastroIndividual) CadastroIndividualRepository.getInstance(context).getById(visitaDomiciliar.getIdCadastroIndividual());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Any one of three fields is enough: the query "Sil", lowered to "sil", keeps
                    // a visit whose person is "Maria Silva" even when its prontuário and card
                    // don't contain it.
                    if (visitaDomiciliar.getNumeroProntuario().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                            visitaDomiciliar.getNumeroCartaoSus().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                            (cadastroIndividual != null && cadastroIndividual.getNomeCompleto().toLowerCase().contains(charSequence.toString().toLowerCase()))) {

                        filteredList.add(visitaDomiciliar);
                    }
                }

                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
            } else {
                // Returns the source list object itself, so afterwards filteredList and
                // visitaDomiciliarList are again the same list.
                filterResults.count = visitaDomiciliarList.size();
                filterResults.values = visitaDomiciliarList;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter calls performFiltering on a worker thread and this method on the UI thread,
            // which is why the list is built there and only swapped in here before the redraw.
            filteredList = (List<VisitaDomiciliar>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
