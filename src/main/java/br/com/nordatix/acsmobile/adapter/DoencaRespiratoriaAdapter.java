/*
 * Builds the checklist rows for respiratory conditions from ModelAuxiliar items, each row holding
 * a checkbox and the item's description. When CadastroIndividualCadastrarActivity.tagForm is A or
 * V, a row is ticked if its id matches an entry in the static cadastroIndividualCondicaoSaude
 * respiratory list; otherwise the item's isCheckBox flag is used. The two constructors run
 * identical setup and only accept different activity types.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRespiratoria;
import br.com.nordatix.acsmobile.model.DoencaRespiratoria;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

/**
 * Adaptador da Lista das Doencas Respiratorias
 * */
public class DoencaRespiratoriaAdapter extends ArrayAdapter<ModelAuxiliar> {

    private final LayoutInflater inflater;

    private final int resourceId;

    /** Construtor */
    public DoencaRespiratoriaAdapter(CadastroIndividualCadastrarActivity context, int resource, List<ModelAuxiliar> objects) {
        super(context, resource, objects);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resource;
    }

    /** Construtor */
    public DoencaRespiratoriaAdapter(FragmentActivity context, int resource, List<ModelAuxiliar> objects) {
        super(context, resource, objects);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ModelAuxiliar modelAuxiliar = getItem(position);
        View v = inflater.inflate(resourceId, parent, false);

        boolean isRespiratorio = false;

        List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaDoencaRespiratoria;

        if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A || CadastroIndividualCadastrarActivity.tagForm == TagForm.V) {
            // This static object must be set before rendering in modes A and V, since
            // getListaDoencaRespiratoria is called on it directly.
            listaDoencaRespiratoria = CadastroIndividualCadastrarActivity.cadastroIndividualCondicaoSaude.getListaDoencaRespiratoria();

            if(listaDoencaRespiratoria != null) {
                for (CadastroIndividualCondicaoSaudeDoencaRespiratoria c: listaDoencaRespiratoria) {
                    // The stored id is boxed and unwrapped with intValue, so a stored entry with a
                    // null id throws here. For example, stored ids 1 and 4 against a row id of 4
                    // yield a ticked box.
                    if(c.getIdDoencaRespiratoria().intValue() == modelAuxiliar.getId()) {
                        isRespiratorio = true;
                    }
                }
            }
        }

        CheckBox cbDoenca = (CheckBox) v.findViewById(R.id.cb_doencas);
        if(isRespiratorio) {
            cbDoenca.setChecked(true);
        } else {
            cbDoenca.setChecked(modelAuxiliar.isCheckBox());
        }

        // Only mode V greys out the box; in other modes its enabled state comes from the freshly
        // inflated layout.
        if (CadastroIndividualCadastrarActivity.tagForm == TagForm.V) {
            cbDoenca.setEnabled(false);
        }

        TextView doenca = (TextView) v.findViewById(R.id.txt_doencas);
        doenca.setText(String.valueOf(modelAuxiliar.getDescricao()));

        return v;
    }


}
