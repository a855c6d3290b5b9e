/*
 * Runs the request path, result-code mapping, decoding, input rules and operation-log batching
 * against the local pay server that SdkTestBase starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eltavo.pay.sdk.ZYGameManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ProtocolTest extends SdkTestBase {

    @Test
    public void unknownPublicKeyIsExchangedAndTheRequestSentAgain() {
        login(null);
        SdkConfig sdk = SdkConfig.getInstance();
        String serverKey = sdk.getRsaKey();
        // Any key the server does not recognise works here; its reply supplies the server's key,
        // which send() stores before posting again.
        sdk.setRsaKey("D2FFD013976967292412A36501AC1911387920116A540BBB3DAB1843C9EFA42B4856E9651A33287C4232286F63E770E744F95C5DDC443EF0344EE6E2E14FBC3B");
        sdk.generateSession();
        assertEquals(ResultCode2.SUCCESS, PayApi.requestRecharge().getResultCode());
        assertEquals(serverKey, sdk.getRsaKey());
    }

    @Test
    public void failedConnectionGivesNetError() {
        login(null);
        // getServerUrl reads meta-data on each call, so pointing it at a closed local port makes
        // the very next post fail without any re-initialisation.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putString("zy_pay_server", "http://127.0.0.1:1/");
        RechargeTokenResponse response = PayApi.requestRecharge();
        assertEquals(ResultCode2.NET_ERROR, response.getResultCode());
        // The failure body is an empty JSON object, which leaves the token unset.
        assertNull(response.getToken());
    }

    @Test
    public void resultCodesMapByCode() {
        // Pins the numeric result field to the constants that send() and the handlers compare
        // against.
        assertEquals(ResultCode2.INVALIDATE_PUBLIC_KEY, ResultCode2.fromCode(1001));
        assertEquals(ResultCode2.SYSTEM_LOGIN_TOKEN_AUTH_TOKEN_INVALID_OR_EXPIRED, ResultCode2.fromCode(500002));
        assertEquals(ResultCode2.OTHER_ERROR, ResultCode2.fromCode(904));
    }

    @Test
    public void openIdIsDecodedFromItsSubstitutionForm() {
        assertEquals("a2", SubstitutionDecoder.decode("oD"));
        assertEquals("a2", SubstitutionDecoder.decode("ssssssssoD"));
        assertEquals("0a", SubstitutionDecoder.decode("so"));
        // An empty input gives null, not an empty string.
        assertNull(SubstitutionDecoder.decode(""));
    }

    @Test
    public void inputRules() {
        assertTrue(InputValidator.isValidPhone("13800138000"));
        assertFalse(InputValidator.isValidPhone("12800138000"));
        assertFalse(InputValidator.isValidPhone("1380013800"));
        assertTrue(InputValidator.isValidPassword("abc_123"));
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("abc-1234"));
        assertTrue(InputValidator.isValidCode("123456"));
        assertFalse(InputValidator.isValidCode("12345"));
    }

    @Test
    public void oneUploadCarriesAtMostTenOperations() throws Exception {
        ZYGameManager.init(game, listener);
        OperationDao dao = OperationDao.getInstance(game);
        for (int i = 0; i < 12; i++) {
            // Codes repeat after ten, so duplicate codes are stored as separate operations.
            dao.addOperation("00" + (i % 10), "");
        }
        JSONObject body = new JSONObject(new OperationLogRequest(game).toRequestString(new JSONObject()));
        // The op list travels as a JSON string inside data, hence the second parse; only 10 of the
        // 12 stored operations go into one batch.
        assertEquals(10, new JSONArray(body.getJSONObject("data").getString("op")).length());
        // lastOpId keeps the id of the batch's last operation, which a confirmed reply later
        // saves.
        assertEquals(10, OperationLogRequest.lastOpId);
    }

    @Test
    public void lastUploadedIdMovesOnlyWhenTheServerConfirms() {
        ZYGameManager.init(game, listener);
        OperationDao dao = OperationDao.getInstance(game);
        OperationLogRequest.lastOpId = 7;
        new UploadRecordResponse(null, game).handle(new HttpResponse(ResultCode2.SUCCESS, "{\"result\":0,\"isSuccess\":\"1\"}"));
        new UploadRecordResponse(null, game).handle(new HttpResponse(ResultCode2.SERVER_MAINTENANCE, "{\"isSuccess\":\"0\"}"));
        // Neither a SUCCESS reply with isSuccess 1 nor a SERVER_MAINTENANCE reply moves the saved
        // id from 0.
        assertEquals(0, dao.getLastOpId());
        new UploadRecordResponse(null, game).handle(new HttpResponse(ResultCode2.SUCCESS, "{\"result\":0,\"isSuccess\":\"0\"}"));
        // Only SUCCESS together with isSuccess 0 stores the pending lastOpId; uploadRecords
        // detects this change before it allows the next batch.
        assertEquals(7, dao.getLastOpId());
    }
}
