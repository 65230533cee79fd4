/*
 * Renders TipoMaterialConstrucao items as list rows, each showing the item's id and description in
 * the txt_id_padrao and txt_descricao_padrao views of the layout passed in. Its context must be a
 * CadastroDomiciliarCadastrarActivity.
 */
package br.com.nordatix.acsmobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.TipoMaterialConstrucao;

import java.util.List;

public class TipoMaterialConstrucaoAdapter extends ArrayAdapter<TipoMaterialConstrucao> {
    private final LayoutInflater inflater;
    private final int resourceId;

    public TipoMaterialConstrucaoAdapter(CadastroDomiciliarCadastrarActivity context, int resourceId, List list) {
        super(context, resourceId, list);
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipoMaterialConstrucao tipoMaterialConstrucao = getItem(position);

        // A fresh row is inflated for each position and convertView is left unused; the resourceId
        // layout has to provide both text ids for the setText calls below.
        View view = inflater.inflate(this.resourceId, parent, false);

        TextView textId = (TextView) view.findViewById(R.id.txt_id_padrao);
        textId.setText(String.valueOf(tipoMaterialConstrucao.getId()));

        TextView textDescricao = (TextView) view.findViewById(R.id.txt_descricao_padrao);
        textDescricao.setText(String.valueOf(tipoMaterialConstrucao.getDescricao()));

        return view;
    }
}
