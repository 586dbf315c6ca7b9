package app.result

/**
 * The image-load results the transitions receive are coil's.
 */
typealias LoadResult = coil.request.ImageResult

typealias LoadSuccess = coil.request.SuccessResult

typealias LoadError = coil.request.ErrorResult
