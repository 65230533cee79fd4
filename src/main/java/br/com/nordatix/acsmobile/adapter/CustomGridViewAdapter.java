/*
 * Fills a grid of menu tiles from Item objects, each with an image and a title, and reuses
 * inflated rows through a holder kept in the view tag. Every bind attaches a click listener chosen
 * by the tile's position, not by its item. Positions 0 to 6 first check Sessao.getCodigoCnes().
 * When that code is 0, they call Util.chamaSincronizacaoSemCodigoCnes instead of opening their
 * screen. Position 7 always opens the synchronization screen, and higher positions do nothing, so
 * the order of items in data must match the switch.
 */
package br.com.nordatix.acsmobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarActivity;
import br.com.nordatix.acsmobile.activity.CadastroIndividualActivity;
import br.com.nordatix.acsmobile.activity.DiabeticosActivity;
import br.com.nordatix.acsmobile.activity.GestanteActivity;
import br.com.nordatix.acsmobile.activity.HipertensaoActivity;
import br.com.nordatix.acsmobile.activity.SincronizacaoActivity;
import br.com.nordatix.acsmobile.activity.VacinacaoActivity;
import br.com.nordatix.acsmobile.activity.VisitaDomiciliarActivity;
import br.com.nordatix.acsmobile.utils.Item;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<Item> {

	private Context context;
	private int layoutResourceId;
	private ArrayList<Item> data = new ArrayList<>();

	/**
	 * The context must be an Activity, because getView casts it to obtain the layout inflater, and
	 * any other context type throws ClassCastException there.
	 */
	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {

		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public @NonNull View getView(final int position, View row, @NonNull ViewGroup parent) {

		RecordHolder holder;
		
		// A new row is inflated and its views looked up once, then cached in the tag, so a
		// recycled row skips the findViewById calls.
		if (row == null) {

			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.txt_icone_inicial);
			holder.imageItem = (ImageView) row.findViewById(R.id.icone_inicial);
			
			row.setTag(holder);
		} else {

			holder = (RecordHolder) row.getTag();
		}

		// The item comes from the same list handed to the superclass, so getCount and this lookup
		// stay in step.
		Item item = data.get(position);

		holder.imageItem.setImageBitmap(item.getImage());
		holder.txtTitle.setText(item.getTitle());

		// The listener is replaced on every bind, so a recycled row always acts for its current
		// position rather than the one it was first created for.
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// For example, tapping position 3 with a CNES code of 0 runs the synchronization
				// helper, while any nonzero code opens GestanteActivity.
				switch (position){
					case 0:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									CadastroDomiciliarActivity.class));
						}

						break;

					case 1:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									CadastroIndividualActivity.class));
						}

						break;

					case 2:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									VisitaDomiciliarActivity.class));
						}

						break;

					case 3:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									GestanteActivity.class));
						}

						break;

					case 4:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									HipertensaoActivity.class));
						}

						break;

					case 5:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									DiabeticosActivity.class));
						}

						break;

					case 6:

						if (Sessao.getCodigoCnes() == 0) {
							Util.chamaSincronizacaoSemCodigoCnes(context);
						} else {
							context.startActivity(new Intent(getContext(),
									VacinacaoActivity.class));
						}

						break;

					// This case has no CNES check, so synchronization stays reachable before any
					// code has been stored.
					case 7:

						context.startActivity(new Intent(getContext(),
								SincronizacaoActivity.class));

						break;
				}

			}
		});

		return row;
	}

	/**
	 * Holds the row's views after the first lookup, so rebinding only sets the image and title.
	 */
	private static class RecordHolder {

		TextView txtTitle;
		TextView contItem;
		ImageView imageItem;
	}

}
