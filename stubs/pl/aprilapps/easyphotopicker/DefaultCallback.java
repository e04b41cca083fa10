// Stand-in for EasyImage 2.x (pl.aprilapps.easyphotopicker): the library is not served by any
// registry. Callbacks with empty error and cancel handlers; only onImagesPicked must be written.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
