/*
 * Bottom sheet that lets the user capture a photo, pick media from storage, or choose premade
 * images, and reports the choice to the parent fragment manager under REQUEST_KEY. Callers build
 * it with newInstance(InputParams) and decode the answer with getOutput, which yields a UriOutput
 * for captured or picked media and NoneOutput.NONE for premade images. The permission, camera and
 * picker callbacks all end in sendUriResult, which posts the result and dismisses the sheet.
 * cameraUri carries the capture target from launchCamera to onImageSaved, because TakePicture
 * reports only success or failure.
 */
package app.media

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.show
import app.ui.binding.ImageOptionsBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import nodes.woopapp.R
import nodes.woopapp.domain.model.MediaType

class SelectMediaOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Result payload placed in the output bundle; each subclass implements Parcelable by hand so
     * it can travel in a Bundle.
     */
    sealed class OutputOption {
        /**
         * Carries no data: it writes one placeholder int, and unparcelling returns the shared NONE
         * instance.
         */
        class NoneOutput : OutputOption(), Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            companion object {
                val NONE = NoneOutput()

                @JvmField
                val CREATOR: Parcelable.Creator<NoneOutput> = object : Parcelable.Creator<NoneOutput> {
                    // The int is read only to keep the parcel position in step with writeToParcel;
                    // its value is discarded.
                    override fun createFromParcel(parcel: Parcel) = NONE.also { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<NoneOutput>(size)
                }
            }
        }

        /**
         * Wraps the content Uri of captured or picked media; the Uri is written with
         * writeParcelable and read back using this class's class loader.
         */
        data class UriOutput(private val data: Uri) : OutputOption(), Parcelable {
            val uri: Uri get() = data

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(data, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UriOutput> = object : Parcelable.Creator<UriOutput> {
                    // The !! throws if the parcel holds a null Uri.
                    override fun createFromParcel(parcel: Parcel) = UriOutput(parcel.readParcelable(UriOutput::class.java.classLoader)!!)
                    override fun newArray(size: Int) = arrayOfNulls<UriOutput>(size)
                }
            }
        }
    }

    /**
     * isVideoSupported adds Video to the picker types in onPickMediaClick;
     * isPremadeImagesSupported makes the premade-images label visible in onViewCreated.
     */
    data class InputParams(
        val isVideoSupported: Boolean,
        val isPremadeImagesSupported: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Booleans are written as 1 or 0 in field order; createFromParcel reads them in the
            // same order and treats any nonzero value as true.
            out.writeInt(if (isVideoSupported) 1 else 0)
            out.writeInt(if (isPremadeImagesSupported) 1 else 0)
        }

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<InputParams> = object : Parcelable.Creator<InputParams> {
                override fun createFromParcel(parcel: Parcel): InputParams {
                    return InputParams(
                        isVideoSupported = parcel.readInt() != 0,
                        isPremadeImagesSupported = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<InputParams>(size)
            }
        }
    }

    /**
     * Subdirectory of the app's internal files directory that receives camera output files.
     */
    private val captureDirectory = "captured_pictures"

    private val viewBinding: ImageOptionsBinding by viewBinding { ImageOptionsBinding.bind(requireView()) }

    /**
     * Set just before the camera launches and read in onImageSaved; it stays null if file creation
     * failed.
     */
    private var cameraUri: Uri? = null

    /**
     * The launchers are registered as field initializers, so registration happens during
     * construction, before the fragment is created, as the Activity Result API requires.
     */
    private val requestCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermissionResult)

    private val captureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), ::onImageSaved)

    private val pickMediaLauncher = registerForActivityResult(MediaPickerContract(), ::onMediaPicked)
    /**
     * Read lazily on first use; the !! throws if the arguments lack INPUT_PARAMS_KEY, for example
     * when the sheet was not built through newInstance.
     */
    private val inputParams: InputParams by lazy { arguments?.getParcelable(INPUT_PARAMS_KEY)!! }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) launchCamera()
    }

    private fun onImageSaved(wasSaved: Boolean) {
        // The Uri comes from cameraUri; a false result sends nothing and leaves the sheet open.
        if (wasSaved) cameraUri?.let { sendUriResult(it) }
    }

    private fun onMediaPicked(uri: Uri?) {
        // A null Uri from a cancelled pick sends nothing.
        uri?.let(::sendUriResult)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_media_options, container, false)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The file is created in filesDir/captured_pictures; createTempFile adds a generated part
        // between the prefix JPEG_<timestamp>_ and the .jpg suffix, so names stay unique.
        val dir = File(requireContext().filesDir.absoluteFile, captureDirectory)
        if (!dir.exists()) {
            // Only the last directory level is created, since filesDir is its parent; if no file
            // can be created, createTempFile throws an IOException.
            dir.mkdir()
        }
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            dir/* directory */
        )
    }

    private fun launchCamera() {
        // An IOException is logged and yields null, so the camera is not launched and the tap has
        // no visible effect.
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            // Error occurred while creating the File
            android.util.Log.d("SelectMediaOptions", "Filed to create media file for picture")
            null
        }
        photoFile?.also { file ->
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                "nodes.woopapp.fileprovider",
                file
            )
            cameraUri = photoURI
            captureLauncher.launch(photoURI)
        }
    }

    private fun onPremadeImagesClick(v: View) {
        sendPremadeImagesResult()
    }

    private fun onTakePhotoClick(v: View) {
        takePhoto()
    }

    private fun onPickMediaClick(v: View) {
        // Image is always offered and Video is added only when supported, e.g.
        // isVideoSupported=true gives [Image, Video].
        val supportedOptions = buildList {
            add(MediaType.Image)
            if (inputParams.isVideoSupported) {
                add(MediaType.Video)
            }
        }
        pickMediaLauncher.launch(supportedOptions)
    }

    private fun sendPremadeImagesResult() {
        // The premade-images choice has no Uri, so the shared NONE object marks it.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(OUTPUT_KEY to OutputOption.NoneOutput.NONE))
        dismiss()
    }

    private fun sendUriResult(uri: Uri) {
        // The result goes to the parent fragment manager under REQUEST_KEY, so the receiving
        // listener must be registered there; the sheet then closes.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(OUTPUT_KEY to OutputOption.UriOutput(uri)))
        dismiss()
    }

    private fun takePhoto() {
        val permissionStatus = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        )
        // With permission already granted the camera opens at once; otherwise the request result
        // goes to onCameraPermissionResult, and a denial does nothing.
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            requestCameraPermission.launch(android.Manifest.permission.CAMERA)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label is shown only when supported, but its click listener below is attached in
        // every case.
        if (inputParams.isPremadeImagesSupported) {
            viewBinding.premadeImagesLabel.show()
        }
        viewBinding.premadeImagesLabel.setOnClickListener(::onPremadeImagesClick)
        viewBinding.takePictureLabel.setOnClickListener(::onTakePhotoClick)
        viewBinding.fromGalleryLabel.setOnClickListener(::onPickMediaClick)
    }

    companion object {
        const val REQUEST_KEY = "media_options_request_key"
        private const val OUTPUT_KEY = "output_key"
        private const val INPUT_PARAMS_KEY = "input_params_key"

        fun newInstance(inputParams: InputParams) = SelectMediaOptionsSheet().apply {
            arguments = bundleOf(INPUT_PARAMS_KEY to inputParams)
        }

        /**
         * Throws if the bundle has no OUTPUT_KEY entry; the bundle passed in should be the one
         * delivered for REQUEST_KEY.
         */
        fun getOutput(bundle: Bundle): OutputOption {
            return bundle.getParcelable(OUTPUT_KEY)!!
        }
    }
}
