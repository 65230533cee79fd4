/*
 * Maps Usuario objects to the usuario table with one shared instance whose db is opened by
 * getInstance and then used by every method. FLD_USUARIO lists the column names in a fixed order
 * that both the ContentValues writes and the constructor reads rely on, so each array index ties a
 * field to its column. Writes are transactional and insert with replace-on-conflict. Reads build
 * one object per row through loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Usuario;

import java.util.ArrayList;
import java.util.List;

public class UsuarioRepository extends PadraoRepository {

    private static UsuarioRepository instance = new UsuarioRepository();
    public SQLiteDatabase db;

    /**
     * Order matters: insertOrUpdate and loadObjectByCursor address columns by position in this
     * array, so moving an entry remaps a field on both the write and the read side.
     */
    private static final String FLD_USUARIO[] = {"id", "id_cliente", "id_sistema", "usuario",
            "modulo", "login", "senha", "email", "permissao_log", "master", "data_validade", "foto",
            "status_registro", };

    /**
     * Reopens the database only when db is null or closed, so the context is used only in that
     * case.
     */
    public static UsuarioRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            DB _dataBase = new DB(context);
            instance.db = _dataBase.getWritableDatabase();
        }
        return instance;
    }


    @Override
    public List getAll() {
        List<Usuario> usuarios = new ArrayList();

        Cursor cursor = db.query("usuario", null, null, null, null, null, null);
        try {
            cursor.moveToFirst();
            // On an empty table the cursor is already after the last row, so an empty list is
            // returned.
            while (!cursor.isAfterLast()) {
                Usuario usuario = (Usuario) loadObjectByCursor(cursor);
                usuarios.add(usuario);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return usuarios;
    }

    @Override
    public Object getById(int id) {
        // Only the first matching row is turned into a Usuario. When no row matches, the cursor is
        // still closed and the method returns null.
        Cursor cursor = db.query("usuario", null, FLD_USUARIO[0] + "=" + id, null, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor( cursor);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    @Override
    public void insertOrUpdate(Object object) {
        Usuario usuario = (Usuario) object;
        db.beginTransaction();
        try {
            ContentValues dados = new ContentValues();
            dados.put(FLD_USUARIO[0], usuario.getId());
            dados.put(FLD_USUARIO[1], usuario.getIdCliente());
            dados.put(FLD_USUARIO[2], usuario.getIdSistema());
            dados.put(FLD_USUARIO[3], usuario.getUsuario());
            dados.put(FLD_USUARIO[4], usuario.getModulo());
            dados.put(FLD_USUARIO[5], usuario.getLogin());
            dados.put(FLD_USUARIO[6], usuario.getSenha());
            dados.put(FLD_USUARIO[7], usuario.getEmail());
            dados.put(FLD_USUARIO[8], usuario.getPermissaoLog());
            dados.put(FLD_USUARIO[9], usuario.getMaster());
            dados.put(FLD_USUARIO[10], usuario.getDataValidade());
            dados.put(FLD_USUARIO[11], usuario.getFoto());
            dados.put(FLD_USUARIO[12], usuario.getStatusRegistro());

            // A row that violates a uniqueness constraint is replaced by this one, so saving an
            // existing user overwrites it.
            db.insertWithOnConflict("usuario", null, dados, SQLiteDatabase.CONFLICT_REPLACE);

            // If put or insert throws before this line, endTransaction rolls back and nothing is
            // saved.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("usuario", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            // The id is bound as a ? argument. If no row matches, the delete removes nothing and
            // the transaction still commits.
            String selecao = FLD_USUARIO[0] + "=?";
            db.delete("usuario", selecao, new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {

        // Columns 0 to 2 are read as int and columns 3 to 12 as strings, passed in array order.
        // The Usuario constructor therefore has to take its arguments in that same order.
        return new Usuario(cursor.getInt(cursor.getColumnIndex(FLD_USUARIO[0])),
                cursor.getInt(cursor.getColumnIndex(FLD_USUARIO[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_USUARIO[2])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[3])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[4])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[5])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[6])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[7])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[8])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[9])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[10])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[11])),
                cursor.getString(cursor.getColumnIndex(FLD_USUARIO[12]))
        );
    }
}
