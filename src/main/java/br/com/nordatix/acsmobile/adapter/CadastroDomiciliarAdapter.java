/*
 * Lists home registrations and lets a text filter narrow them. The adapter keeps the full list and
 * a filtered list; getCount and getItem read only the filtered one. For each row, getView looks up
 * the street, bairro and microarea descriptions by id through their repositories and shows fixed
 * text when a lookup finds nothing. The inner filter matches the typed text, ignoring case,
 * against the bairro and street descriptions, the complement and the number. It then swaps the
 * result into filteredList and tells the list view to redraw. Android's Filter runs
 * performFiltering off the main thread and publishResults on it, so the repository lookups inside
 * the filter happen in the background.
 */
package br.com.nordatix.acsmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarActivity;
import br.com.nordatix.acsmobile.model.Bairro;
import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.model.Logradouro;
import br.com.nordatix.acsmobile.model.Microarea;
import br.com.nordatix.acsmobile.repository.BairroRepository;
import br.com.nordatix.acsmobile.repository.LogradouroRepository;
import br.com.nordatix.acsmobile.repository.MicroareaRepository;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CadastroDomiciliarAdapter extends BaseAdapter implements Filterable {

    private List<CadastroDomiciliar> cadastroDomiciliarList;
    private List<CadastroDomiciliar> filteredList;
    private CadastroDomiciliarFilter cadastroDomiciliarFilter;
    private CadastroDomiciliarActivity activity;
    private Context context;


    /**
     * Takes a raw List whose items getView casts to CadastroDomiciliar. filteredList starts as the
     * same object as the full list, not a copy.
     */
    public CadastroDomiciliarAdapter(CadastroDomiciliarActivity activity, List cadastroDomiciliarList) {
        this.activity = activity;
        this.cadastroDomiciliarList = cadastroDomiciliarList;
        this.filteredList = cadastroDomiciliarList;

        // Builds the filter up front; the returned value is not needed here.
        getFilter();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CadastroDomiciliar cadastro = (CadastroDomiciliar) getItem(position);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_cadastro_domiciliar, parent, false);

        // Kept in a field because performFiltering reads it for its repository lookups.
        context = v.getContext();

        // Each row does three repository lookups on every getView call, with no caching between
        // rows.
        Logradouro logr = (Logradouro) LogradouroRepository.getInstance(context).getById(cadastro.getIdLogradouro());
        TextView txtEndereco = (TextView) v.findViewById(R.id.txt_endereco_lista_cadastro_domiciliar);
        if (logr != null) {
            txtEndereco.setText(logr.getDescricao());
        } else {
            txtEndereco.setText("com problema");
        }

        Bairro bairro = (Bairro) BairroRepository.getInstance(context).getById(cadastro.getIdBairro());
        TextView txtBairro = (TextView) v.findViewById(R.id.txt_bairro_lista_cadastro_domiciliar);
        if (bairro != null) {
            txtBairro.setText(bairro.getDescricao());
        } else {
            txtBairro.setText("Sem bairro");
        }

        TextView txtDataVisita = (TextView) v.findViewById(R.id.txt_data_visita_lista_cadastro_domiciliar);
        // The date column is filled from dataUpdate, the time of the record's last change.
        txtDataVisita.setText(Util.formataData(cadastro.getDataUpdate()));

        Microarea microarea = (Microarea) MicroareaRepository.getInstance(context).getById(cadastro.getIdMicroarea());
        TextView txtMicroarea = (TextView) v.findViewById(R.id.txt_microarea_lista_cadastro_domiciliar);
        if (microarea != null) {
            txtMicroarea.setText(microarea.getDescricao());
        } else {
            txtMicroarea.setText("Sem microarea");
        }

        TextView txtNumero = (TextView) v.findViewById(R.id.txt_numero_lista_cadastro_domiciliar);
        txtNumero.setText(cadastro.getNumero());

        TextView txtComplemento = (TextView) v.findViewById(R.id.txt_complemento_lista_cadastro_domiciliar);
        txtComplemento.setText(cadastro.getComplemento());

        return v;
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
        // The position doubles as the id, so an item's id changes when filtering moves it.
        return position;
    }

    @Override
    public Filter getFilter() {
        if (cadastroDomiciliarFilter == null) {
            cadastroDomiciliarFilter = new CadastroDomiciliarFilter();
        }

        return cadastroDomiciliarFilter;
    }

    private class CadastroDomiciliarFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint restores the full list itself as the result.
            if (constraint != null && constraint.length() > 0) {
                List<CadastroDomiciliar> filteredItems = new ArrayList<CadastroDomiciliar>();

                for (CadastroDomiciliar cadastro : cadastroDomiciliarList) {

                    Bairro bairro = (Bairro) BairroRepository.getInstance(context).getById(cadastro.getIdBairro());
                    Logradouro logr = (Logradouro) LogradouroRepository.getInstance(context).getById(cadastro.getIdLogradouro());

                    // Any one of four fields is enough. Null lookups and null fields are skipped
                    // instead of failing. Example: typing "centro" matches a bairro "Centro", and
                    // "2a" matches number "12A".
                    if ((bairro != null && bairro.getDescricao().toLowerCase().contains(constraint.toString().toLowerCase())) || (cadastro.getComplemento() != null && cadastro.getComplemento().toLowerCase().contains(constraint.toString().toLowerCase())) ||
                            (logr != null && logr.getDescricao().toLowerCase().contains(constraint.toString().toLowerCase())) || (cadastro.getNumero() != null && cadastro.getNumero().toLowerCase().contains(constraint.toString().toLowerCase())))
                        filteredItems.add(cadastro);
                }

                results.count = filteredItems.size();
                results.values = filteredItems;

            } else {
                results.count = cadastroDomiciliarList.size();
                results.values = cadastroDomiciliarList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list with the filter result and asks the list view to redraw.
            filteredList = (List) results.values;
            notifyDataSetChanged();
        }
    }

}
