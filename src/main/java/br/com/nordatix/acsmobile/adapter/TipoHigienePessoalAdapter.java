/*
 * Shows each ModelAuxiliar item as a checkbox row for the street-situation hygiene access choices.
 * A box is checked when the shared situação-rua record in CadastroIndividualCadastrarActivity
 * holds a hygiene entry with the same id; otherwise it falls back to the item's own checkbox flag.
 * In TagForm.V mode the boxes are disabled. Each click hands control to
 * CadastroIndividualSituacaoRuaFragment.setModels().
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualActivity;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSituacaoRuaFragment;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaAcessoHigiene;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class TipoHigienePessoalAdapter extends ArrayAdapter<ModelAuxiliar> {
    private final LayoutInflater inflater;
    /**
     * Holds the checkbox of the most recently built row only; each getView call overwrites it.
     */
    CheckBox cbTipoHigienePessoal;
    private final int resourceId;

    public TipoHigienePessoalAdapter(CadastroIndividualActivity context, int resourceId, List list) {
        super(context, resourceId, list);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
    }

    public TipoHigienePessoalAdapter(FragmentActivity context, int resourceId, List list) {
        super(context, resourceId, list);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelAuxiliar auxiliar = getItem(position);

        // A new row is inflated on every call and convertView is ignored; attachToRoot is false so
        // the parent list adds the row itself.
        View view = inflater.inflate(this.resourceId, parent, false);
        // The shared record must already be set, since getListaAcessoHigiene is called on it
        // directly; a null list just leaves isCheck false.
        List<CadastroIndividualSituacaoRuaAcessoHigiene> listaAcessoHigiene = CadastroIndividualCadastrarActivity.cadastroIndividualSituacaoRua.getListaAcessoHigiene();

        boolean isCheck = false;
        if (listaAcessoHigiene != null) {
            // Matches on id: if the list holds entries 2 and 5, the item with id 5 is checked; the
            // loop keeps running after a match with the same result.
            for (CadastroIndividualSituacaoRuaAcessoHigiene acessoHigiene : listaAcessoHigiene) {
                if (acessoHigiene.getIdAcessoHigiene().intValue() == auxiliar.getId()) {
                    isCheck = true;
                }
            }
        }
        this.cbTipoHigienePessoal = (CheckBox) view.findViewById(R.id.cb_list_checkbox);
        this.cbTipoHigienePessoal.setText(String.valueOf(auxiliar.getDescricao()));
        // A saved entry wins over the item's own flag, so a saved id stays checked even when
        // isCheckBox() is false.
        if (isCheck) {
            this.cbTipoHigienePessoal.setChecked(true);
        } else {
            this.cbTipoHigienePessoal.setChecked(auxiliar.isCheckBox());
        }

        if (CadastroIndividualCadastrarActivity.tagForm == TagForm.V) {
            cbTipoHigienePessoal.setEnabled(false);
        }

        // The adapter changes neither the item nor the saved list here; the static fragment call
        // does the follow-up work.
        this.cbTipoHigienePessoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastroIndividualSituacaoRuaFragment.setModels();
            }
        });

        return view;
    }
}
