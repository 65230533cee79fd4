package br.com.nordatix.acsmobile;

import android.support.v7.widget.Toolbar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeTest extends TesteBase {

    @Test
    public void comLoginGuardadoAbreAHomeComONomeDoFuncionario() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        assertEquals(" Usuario: Ana Agente", ((Toolbar) vista(home, R.id.toolbar)).getSubtitle().toString());
    }
}
