package group.flowbird.mpp.activities

/** A form that the keyboard's action key can send. */
interface SubmitFormInterface {
    fun submitForm()
}
