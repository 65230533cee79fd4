/*
 * Stand-in for the third-party library in.galaxyofandroid.spinerdialog, which no registry here
 * serves. Written from the app's callers: a dialog with a title, a search field that filters the
 * items, and the items in the order given; picking one calls onClick(item, position) with the
 * item's position in the list that was handed in.
 */
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpinnerDialog {

    private final Activity activity;
    private final List<String> items;
    private final String titulo;
    private final int estilo;
    private OnSpinerItemClick listener;

    public SpinnerDialog(Activity activity, List<String> items, String titulo, int estilo) {
        this.activity = activity;
        this.items = items;
        this.titulo = titulo;
        this.estilo = estilo;
    }

    public void bindOnSpinerListener(OnSpinerItemClick listener) {
        this.listener = listener;
    }

    public void showSpinerDialog() {
        final List<Integer> posicoes = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        final EditText busca = new EditText(activity);
        busca.setHint("Pesquisar");
        ListView lista = new ListView(activity);
        lista.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(busca);
        layout.addView(lista);

        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titulo).setView(layout)
                .setNegativeButton("Fechar", null).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = estilo;
        }
        filtra("", posicoes, adapter);
        busca.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filtra(s.toString(), posicoes, adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int original = posicoes.get(position);
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(items.get(original), original);
                }
            }
        });
        dialog.show();
    }

    private void filtra(String texto, List<Integer> posicoes, ArrayAdapter<String> adapter) {
        String procura = texto.trim().toLowerCase(Locale.getDefault());
        posicoes.clear();
        adapter.clear();
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).toLowerCase(Locale.getDefault()).contains(procura)) {
                posicoes.add(i);
                adapter.add(items.get(i));
            }
        }
    }
}
