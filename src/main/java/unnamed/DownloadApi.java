package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's web service. Paths are relative to the base URL each caller gives ServiceFactory;
 * the query names are: package, cat_id, sub_cat_id, flag, frame_type, category.
 */
public interface DownloadApi {

    /** Other apps of the maker, for the given app's package (the asking app itself is left out). */
    @GET("apps")
    Call<AppsResponse> getMoreApps(@Query("package") String packageName);

    /** The same list as getMoreApps, as the save screen reads it. */
    @GET("apps")
    Call<ItemResponse> getItems(@Query("package") String packageName);

    @GET("statusCategories")
    Call<CategoryResponse> getStatusCategories();

    @GET("subCategories")
    Call<SubCategoryResponse> getSubCategories(@Query("cat_id") String catId);

    @GET("statuses")
    Call<StatusResponse> getStatuses(@Query("sub_cat_id") String subCatId);

    /** Picture categories of one kind (pictureDataFlag, e.g. 3 = stickers). */
    @GET("pictureCategories")
    Call<CategoryResponse> getCategories(@Query("flag") String flag);

    /** Pictures under a path: "AllPictureData/{categoryId}/{categoryName}", or "{sectionId}". */
    @GET("{path}")
    Call<PictureDataResponse> getPictureData(@Path(value = "path", encoded = true) String path);

    /** The zip pack of a picture category ("AllPictureData/{categoryId}/{categoryName}"). */
    @GET("pack/{path}")
    Call<ResponseBody> getPicturePack(@Path(value = "path", encoded = true) String path);

    @GET("fontCategories")
    Call<FontCategoryResponse> getFontCategories(@Query("package") String packageName);

    /** Frame categories of a frame type (0-3). */
    @GET("frameCategories")
    Call<FrameResponse> getFrames(@Query("package") String packageName, @Query("frame_type") int frameType);

    /** The frames of one frame category. */
    @GET("frames")
    Call<FrameResponse> getFrames(@Query("category") String category);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
