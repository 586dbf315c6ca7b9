package app.usecase

import app.data.FetchPhoneNumbers
import app.repository.PhoneNumberRepository

/**
 * The repository is public so the invoke extension in SavePhoneNumbersUseCaseCoroutine.kt can use
 * it.
 */
class FetchPhoneNumbersImpl constructor(
    val phoneNumberRepository: PhoneNumberRepository
) :
    FetchPhoneNumbers
