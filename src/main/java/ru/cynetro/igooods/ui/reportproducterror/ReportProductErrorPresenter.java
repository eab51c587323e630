/*
 * Validates a product error report and sends it through ProductRepository, then reports the
 * outcome to the attached view. The shop id is taken from ShopRepository at send time. The running
 * request is kept in one Disposable, which detachView disposes.
 */
package ru.cynetro.igooods.ui.reportproducterror;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.request.ReportProductErrorParams;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;

public class ReportProductErrorPresenter extends BasePresenter<ReportProductErrorView> {

    private ProductRepository repository;
    private ShopRepository shopSource;
    private Disposable disposable;

    public ReportProductErrorPresenter(ProductRepository repository,
                                       ShopRepository shopSource) {
        this.repository = repository;
        this.shopSource = shopSource;
    }

    /**
     * Both callbacks hide the progress shown by showDialog in sendReport before they show their
     * result.
     */
    private void onReportSuccess() {
        getView().hideDialog();
        getView().showReportSentDialog();
    }

    private void onReportError(Throwable e) {
        getView().hideDialog();
        getView().showErrorMessage(ApiErrorConverter.INSTANCE.convert(e).resolveMessage(false, null, null));
    }

    @Override
    public void detachView() {
        super.detachView();
        Disposables.disposeQuietly(disposable);
    }

    public void sendReport(long productId, long modelId, String reportText, boolean imageError, boolean detailError, boolean priceError) {
        checkViewAttached();

        if (TextUtils.isEmpty(reportText)) {
            getView().showEmptyFieldError();
        } else {
            ReportProductErrorParams params = ReportProductErrorParams.Companion.create();
            params.setModelId(modelId);
            params.setReportText(reportText);
            // 0 serves as the no-product value, which matches the activity's default when the
            // extra is absent.
            if (productId != 0) {
                params.setProductId(productId);
            }
            // Codes are added in a fixed order: with image and price checked the list is ["image",
            // "price"], and with none checked no error list is set.
            List<String> errors = new ArrayList<>();
            if (imageError) {
                errors.add("image");
            }
            if (detailError) {
                errors.add("detail");
            }
            if (priceError) {
                errors.add("price");
            }
            if (!errors.isEmpty()) {
                params.setErrors(errors);
            }

            // The progress dialog is shown before subscribing, so it is up while the request runs.
            getView().showDialog();
            params.setShopId(shopSource.getShopId());
            disposable = repository.reportProductError(params).subscribe(this::onReportSuccess, this::onReportError);
        }
    }
}
