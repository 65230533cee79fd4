/*
 * Edits one family of the household being registered, in a two-tab form. The save button copies
 * the fragment's fields into the static cadastroDomiciliarFamilia and validates them. On success
 * it puts that object into the family list of CadastroDomiciliarCadastrarActivity's static
 * household model and closes. Nothing is written to storage here; the families are persisted only
 * when the household screen is saved. Back always asks before discarding.
 */
package br.com.nordatix.acsmobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.CadastroDomiciliarFamiliaCadastrarPageAdapter;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarFamiliaCadastrarFragment;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

public class CadastroDomiciliarFamiliaCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener  {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CadastroDomiciliarFamiliaCadastrarPageAdapter pageAdapter;
    /**
     * The family being edited; the save handler fills it through the fragment and then places this
     * same object in the household's list.
     */
    public static CadastroDomiciliarFamilia cadastroDomiciliarFamilia;
    public static TagForm tagForm;

    FloatingActionButton btnSalvar;

    Toolbar toolbar;

    @Override
    public void onBackPressed() {

        // Unlike the household screen, the prompt is shown in every mode.
        AlertDialogFragment fragment =
                new AlertDialogFragment("Você está inserindo/editando um cadastro. " +
                        "Se sair agora todas as alterações serão perdidas. " +
                        "Deseja realmente sair?", "Deseja sair?");

        fragment.show(getSupportFragmentManager(), "missiles");
    }
    @Override
    public void onDialogNegativeClick(DialogFragment fragment) {
    }

    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // Leaving by the dialog leaves the household's family list as it was.
        super.onBackPressed();
    }



    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), true);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_domiciliar_familia_cadastrar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: "+ Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();            }
        });

        try {
            tabLayout = (TabLayout) findViewById(R.id.tab_layout_cadastro_domiciliar_familia);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_familia)));
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_location);
            tabLayout.addTab(tabLayout.newTab().setText("Dependentes"));
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_location);

            tabLayout.setTabGravity(tabLayout.GRAVITY_FILL);

            viewPager = (ViewPager) findViewById(R.id.pager_domiciliar_familia);

            pageAdapter = new CadastroDomiciliarFamiliaCadastrarPageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

            viewPager.setAdapter(pageAdapter);
            // Opens on the first tab; the page listener added next keeps the tab strip in step
            // when the page is swiped.
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.addOnTabSelectedListener(tabSelectedListener);

        } catch (Exception e){
            Log.e("CADASTRO DOMICILIAR - ", "CADASTRAR" + e.getMessage());
        }

        btnSalvar = (FloatingActionButton) findViewById(R.id.btn_salvar_cadastro_domiciliar_familia);
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastroDomiciliarFamiliaCadastrarFragment.setModels();
                boolean validado = CadastroDomiciliarFamiliaCadastrarFragment.validate();
                if (validado){

                    // caso queremos atualizar algum registro, temos que retirar o antigo da
                    // lista e, em seguida, inserir o novo
                    if (CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.getListaFamilias().contains(cadastroDomiciliarFamilia)){
                        CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.getListaFamilias().remove(cadastroDomiciliarFamilia);
                    }
                    CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.getListaFamilias().add(cadastroDomiciliarFamilia);

                    // Returns to the household screen, whose save later stores this family with a
                    // new id.
                    CadastroDomiciliarFamiliaCadastrarActivity.this.finish();
                }

            }
        });
    }

}
