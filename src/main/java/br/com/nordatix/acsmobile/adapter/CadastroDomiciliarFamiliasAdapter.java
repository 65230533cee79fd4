/*
 * Builds one list row per family record, showing its record number, the responsible person's card
 * number, name and birth date, the family income description, the member count and the date the
 * family has lived there. Each getView call inflates a new row and runs two repository lookups for
 * that row. The first finds the responsible individual by the family's individual id. The second
 * finds the income description in the auxiliary repository using the family's income id and type
 * 24. If either lookup throws ParseException, the income text is left empty.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarFamiliaFragment;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.repository.AuxiliarRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.List;

public class CadastroDomiciliarFamiliasAdapter extends ArrayAdapter<CadastroDomiciliarFamilia> {

    private final LayoutInflater inflater;
    private final int resourceId;

    /**
     * The fragment's activity serves both as the adapter context and as the source of the
     * inflater, and rid is the layout inflated for every row.
     */
    public CadastroDomiciliarFamiliasAdapter(CadastroDomiciliarFamiliaFragment fragment,
                                             int rid, List itens) {

        super(fragment.getActivity(), rid, itens);

        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.resourceId = rid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View linha = inflater.inflate(resourceId, parent, false);

        CadastroDomiciliarFamilia item = getItem(position);

        CadastroIndividual individual = null;
        ModelAuxiliar renda;

        CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository
                .getInstance(getContext());

        AuxiliarRepository auxiliarRepository = AuxiliarRepository.getInstance(getContext());

        // If getById throws, renda was never assigned inside the try, so the catch sets it to
        // null, and individual keeps the null it was declared with.
        try {

            individual = (CadastroIndividual) cadastroIndividualRepository
                    .getById(item.getIdCadastroIndividual());

            // 24: tipo auxiliar da renda familiar
            renda = (ModelAuxiliar) auxiliarRepository.getByIdTipo(item.getIdRendaFamiliar(), 24);

        } catch (ParseException e) {

            e.printStackTrace();
            renda = null;
        }

        TextView textView = (TextView) linha.findViewById(R.id.txt_prontuario_familias);

        textView.setText("Prontuário: " + (item == null ? ""
                : item.getNumeroProntuarioFamiliar().toString()));

        textView = (TextView) linha.findViewById(R.id.txt_cns_familias);

        // The card number, name and birth date fall back to an empty value when the individual
        // lookup threw or returned null.
        textView.setText("CNS: " +
                (individual == null ? "" : individual.getNumeroCartaoSus().toString()));

        textView = (TextView) linha.findViewById(R.id.txt_responsavel_familias);

        textView.setText("Responsável: " +
                (individual == null ? "" : individual.getNomeCompleto().toString()));

        textView = (TextView) linha.findViewById(R.id.txt_nascimento_familias);

        // The birth date is formatted with Util.formataData before it is shown.
        textView.setText("Nascimento: " +
                (individual == null ? "" : Util.formataData(individual.getDataNascimento())
                        .toString()));

        textView = (TextView) linha.findViewById(R.id.txt_renda_familias);

        // Both branches write the same label, and the description is appended only when the income
        // lookup produced a record.
        if (renda == null) {
            textView.setText("Renda Familiar: ");
        } else {
            textView.setText("Renda Familiar: " +
                    (renda == null ? "" : renda.getDescricao()));
        }

        textView = (TextView) linha.findViewById(R.id.txt_nr_menbros_familias);

        textView.setText("Número de Membros na Família: " +
                (item == null ? "" : String.valueOf(item.getNumeroDeMembros()).toString()));

        textView = (TextView) linha.findViewById(R.id.txt_reside_desde_familias);

        // A null residence date shows just the label, otherwise the date is formatted the same way
        // as the birth date.
        textView.setText("Reside desde: " +
                (item.getResideDesde() == null ? "" : Util.formataData(item.getResideDesde())
                        .toString()));

        return linha;
    }

}
