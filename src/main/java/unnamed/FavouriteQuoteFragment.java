/*
 * Shows the user's favourite texts as a plain list, with an empty-state message when there are
 * none. The list layout is shared with another screen, so its placeholder image and message are
 * replaced here after inflating. Each resume reads the favourites again through a new
 * FavoriteRepository and sets a new anonymous adapter over that snapshot. A tap sends the same
 * snapshot and the tapped index to StatusDetail, so the detail screen gets exactly the rows shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

import solradex.StatusDetail;

/**
 * The "Favourite Quote" tab: the texts liked in StatusDetail, latest first. A tap opens them in
 * StatusDetail at that text. Reloaded on every resume, so an unlike there shows on return.
 */
public class FavouriteQuoteFragment extends Fragment {
    RecyclerView rvListing;
    View noFrameAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must contain rvListing, noFrameAvailable, imageView and txtMsg, because each is
        // looked up and used without a null check.
        View view = inflater.inflate(R.layout.activity_offline_video, container, false);
        rvListing = view.findViewById(R.id.rvListing);
        noFrameAvailable = view.findViewById(R.id.noFrameAvailable);
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(R.drawable.ic_shayari_no);
        ((TextView) view.findViewById(R.id.txtMsg)).setText(R.string.midarex_no_favourite);
        // The layout manager is set only once, here, while the adapter is replaced on every
        // resume.
        rvListing.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is final because the adapter and click listeners capture it; it stays the same
        // for as long as this adapter is in use.
        final ArrayList<StatusItem> favorites = new FavoriteRepository(getActivity()).getFavorites();
        // An empty list shows the placeholder, but the adapter is still set, with zero rows.
        noFrameAvailable.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
        rvListing.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The item layout's root view must itself be a TextView, because onBindViewHolder
                // casts itemView to TextView. The empty subclass is needed because ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_quote, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(favorites.get(position).getText());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StatusDetail.class);
                        // The whole snapshot is passed, so StatusDetail can move between all the
                        // favourites, not just the tapped one.
                        intent.putExtra("posts", favorites);
                        // The bind-time position stays a valid index, since this adapter's list
                        // never changes.
                        intent.putExtra("id", position);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return favorites.size();
            }
        });
    }
}
