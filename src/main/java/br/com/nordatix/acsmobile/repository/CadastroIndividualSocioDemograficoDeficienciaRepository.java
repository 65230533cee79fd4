/*
 * Stores and reads id_tipo_deficiencia entries that belong to a socio-demographic record through
 * id_cadastro_individual_socio_demografico. One shared instance holds the db that getInstance
 * opens or reopens, and every method uses that handle. Writes and deletes each run in their own
 * transaction; on failure they roll back and let the exception propagate. getByIdSocioDemografico
 * returns all entries of one parent and getById a single entry, both built by loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoDeficiencia;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualSocioDemograficoDeficienciaRepository extends PadraoRepository {

    /**
     * Column names addressed by index below; index 3 (data_update) is not written on insert and is
     * passed as null on read.
     */
    public static final String []  FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA = new String[] {
            "id",
            "id_cadastro_individual_socio_demografico",
            "id_tipo_deficiencia",
            "data_update",
            "status_registro",
            "atualizado",
    };


    /**
     * Created eagerly in the static block, so getInstance never sees it null.
     */
    private static CadastroIndividualSocioDemograficoDeficienciaRepository instance;

    static {
        instance = new CadastroIndividualSocioDemograficoDeficienciaRepository();
    }


    /**
     * An open db is reused; a null or closed one is replaced by a writable database from DB on the
     * given context.
     */
    public static CadastroIndividualSocioDemograficoDeficienciaRepository getInstance(Context context) {

        if(instance.db == null || !instance.db.isOpen() ) {
            instance.db = new DB(context).getWritableDatabase();
        }

        return instance;
    }

    public SQLiteDatabase db;

    /**
     * CONFLICT_REPLACE makes a save whose id collides with an existing row delete that row and
     * insert this one, so repeated saves of one entry keep a single row.
     */
    @Override
    public void insertOrUpdate(Object object) {

        CadastroIndividualSocioDemograficoDeficiencia cadastroIndividualSocioDemograficoDeficiencia = (CadastroIndividualSocioDemograficoDeficiencia) object;
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[0], cadastroIndividualSocioDemograficoDeficiencia.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[1], cadastroIndividualSocioDemograficoDeficiencia.getIdCadastroIndividualSocioDemografico());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[2], cadastroIndividualSocioDemograficoDeficiencia.getIdTipoDeficiencia());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[4], cadastroIndividualSocioDemograficoDeficiencia.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[5], cadastroIndividualSocioDemograficoDeficiencia.getAtualizado());

            db.insertWithOnConflict("saude_cadastro_individual_socio_demografico_deficiencia",null, values,SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico_deficiencia", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * The id is bound as text, e.g. 3 becomes "3"; no match deletes nothing.
     */
    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico_deficiencia",
                    FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every entry of one socio-demographic record in one transaction, the same rows
     * getByIdSocioDemografico returns.
     */
    public void deleteByIdSocioDemografico(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico_deficiencia",
                    FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[1] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List<CadastroIndividualSocioDemograficoDeficiencia> list = new ArrayList<CadastroIndividualSocioDemograficoDeficiencia>();
        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico_deficiencia", null, null, null, null, null, null);
        cursor.close();

        return list;
    }

    /**
     * Gathers every entry whose parent id equals sId, in query order; an empty result leaves
     * isAfterLast true from the start, so an empty list is returned. A null sId is bound as the
     * text "null".
     */
    public List getByIdSocioDemografico(String sId) {

        List<CadastroIndividualSocioDemograficoDeficiencia> list = new ArrayList<CadastroIndividualSocioDemograficoDeficiencia>();


        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico_deficiencia", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[1] +"=?" , new String[]{String.valueOf(sId)}, null,
                null, null);

        CadastroIndividualSocioDemograficoDeficiencia obj;

        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            obj = (CadastroIndividualSocioDemograficoDeficiencia) loadObjectByCursor(cursor);
            list.add(obj);
        }

        cursor.close();
        return list;
    }

    /**
     * Returns the first matching entry or null when none exists; the cursor is closed on both
     * paths.
     */
    @Override
    public Object getById(int id) {
        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico_deficiencia", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[0] +"="+id, null, null,
                null, null);

        if(cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            Object obj = loadObjectByCursor(cursor);
            cursor.close();
            return obj;
        }

        cursor.close();
        return null;
    }

    /**
     * The cursor must already be on a row; columns are located by name, id and parent id read as
     * strings, the type and the two flags as ints, and data_update passed as null.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) {

        cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[3]));

        return new CadastroIndividualSocioDemograficoDeficiencia (cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[0])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[2])),
                null,
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[4])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA[5])));


    }
}
