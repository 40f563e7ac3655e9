package utils

import androidx.fragment.app.Fragment
import fragments.hasCameraPermission as cameraPermissionGranted

/** Whether the app may use the camera. */
fun Fragment.hasCameraPermission(): Boolean = cameraPermissionGranted()
