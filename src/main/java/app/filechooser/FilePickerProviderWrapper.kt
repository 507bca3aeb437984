/*
 * Wraps a FilePickerProvider as a ReactModuleProvider without adding any behavior of its own.
 */
package app.filechooser

import filepicker.react.FilePickerProvider
import filepicker.react.ReactModuleProvider

public class FilePickerProviderWrapper(
    provider: FilePickerProvider
) : ReactModuleProvider(provider)
