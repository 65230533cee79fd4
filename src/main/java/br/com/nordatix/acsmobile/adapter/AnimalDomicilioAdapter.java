/*
 * Shows ModelAuxiliar items as a list of checkboxes for the animals of a home registration,
 * reading the mode and record from static fields of CadastroDomiciliarCadastrarActivity. In modes
 * A and V a box is checked when the record's saved animal list holds the item's id; otherwise the
 * item's own isCheckBox flag decides. In V every box is also disabled so nothing can be changed.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.AnimalDomicilio;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class AnimalDomicilioAdapter extends ArrayAdapter<ModelAuxiliar> {

    private final LayoutInflater inflater;
    private final int resourceId;
    /**
     * Holds only the checkbox of the row bound last, since each getView call overwrites it.
     */
    CheckBox cbAnimais;

    public AnimalDomicilioAdapter(CadastroDomiciliarCadastrarActivity context, int resource, List<ModelAuxiliar> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    /**
     * Same setup for a FragmentActivity host.
     */
    public AnimalDomicilioAdapter(FragmentActivity context, int resource, List<ModelAuxiliar> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ModelAuxiliar item = getItem(position);

        convertView = inflater.inflate(resourceId, parent, false);

        boolean selecionado = false;

        // Em alteracao ou visualizacao, marca os animais ja gravados no cadastro
        if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.A || CadastroDomiciliarCadastrarActivity.tagForm == TagForm.V) {

            List<CadastroDomiciliarAnimal> animaisList = CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.getListaAnimais();

            // A null animal list means nothing is marked as saved, so every item falls back to its
            // own flag.
            if (animaisList != null) {
                for (CadastroDomiciliarAnimal animal : animaisList) {
                    // The loop does not stop at the first match; any matching entry, duplicates
                    // included, sets the flag.
                    if (animal.getIdAnimal() == item.getId()) {
                        selecionado = true;
                    }
                }
            }
        }

        cbAnimais = (CheckBox) convertView.findViewById(R.id.cb_list_checkbox);
        cbAnimais.setText(String.valueOf(item.getDescricao()));

        // Example: in A mode with saved animal id 3, item 3 is checked even if its isCheckBox is
        // false, while item 5, not saved, shows its own flag.
        if (selecionado) {
            cbAnimais.setChecked(true);
        } else {
            cbAnimais.setChecked(item.isCheckBox());
        }

        if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.V) {
            cbAnimais.setEnabled(false);
        }

        return convertView;
    }
}
