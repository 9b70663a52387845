package solradex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.SBApp;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.CategoryItem;
import unnamed.CategoryResponse;
import unnamed.DownloadApi;
import unnamed.ServiceFactory;

/**
 * Lists the status categories from the web service. A tap opens the category's sub-categories in
 * StatusSubCategoryActivity, passing on "isFromFenreTec"; when an editor picks a text (1), the
 * text comes back as "shayari" and is handed on to the editor.
 */
public class AllCategories extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressBar progress;
    TextView txtMsg;
    SBApp app;
    int fromFenreTec;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_all_categories);
        app = (SBApp) getApplication();
        fromFenreTec = getIntent().getIntExtra("isFromFenreTec", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.status_categories);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ServiceFactory.create(DownloadApi.class, "http://service.example/quiz/webservice/").getStatusCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                progress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().getCategories() != null && response.body().getCategories().size() > 0) {
                    recyclerView.setAdapter(new CategoryAdapter(response.body().getCategories()));
                } else {
                    txtMsg.setText("No Category Found");
                    txtMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                txtMsg.setText("Error In Calling");
                txtMsg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked text from StatusSubCategoryActivity goes back to the editor that asked for it.
        if (resultCode == RESULT_OK && requestCode == 16) {
            setResult(RESULT_OK, new Intent().putExtra("shayari", data.getStringExtra("shayari")));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.showAdMobInterstitial(1);
    }

    class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<CategoryItem> categories;

        CategoryAdapter(ArrayList<CategoryItem> categories) {
            this.categories = categories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(AllCategories.this).inflate(R.layout.item_status_category, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryItem category = categories.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txtCategoryName)).setText(category.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllCategories.this, StatusSubCategoryActivity.class);
                    intent.putExtra("cat_id", category.getId());
                    intent.putExtra("title", category.getName());
                    intent.putExtra("isFromFenreTec", fromFenreTec);
                    startActivityForResult(intent, 16);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
