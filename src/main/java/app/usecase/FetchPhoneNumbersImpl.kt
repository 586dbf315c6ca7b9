package app.usecase

import app.data.FetchPhoneNumbers
import app.model.CallLogContact
import app.repository.PhoneNumberRepository

/**
 * The repository is public so the savePhoneNumbers extension in SavePhoneNumbersUseCaseCoroutine.kt can use
 * it.
 */
class FetchPhoneNumbersUseCase constructor(
    val phoneNumberRepository: PhoneNumberRepository
) :
    FetchPhoneNumbers
{
    override suspend fun invoke(phoneNumbers: List<CallLogContact>) = savePhoneNumbers(phoneNumbers)
}
