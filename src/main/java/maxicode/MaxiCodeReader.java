/*
 * Decodes MaxiCode symbols only from pure images, where the bitmap holds just the symbol. decode
 * requires the PURE_BARCODE hint, samples the symbol's enclosing rectangle into a 30 by 33 module
 * grid, and hands that grid to ZXing's MaxiCode Decoder. The text and raw bytes become a Result
 * with no result points, plus the error-correction level as metadata when the decoder reports one.
 */
package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader
  implements Reader
{
  private static final int GRID_ROWS = 33;
  private static final int GRID_COLUMNS = 30;
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  private final Decoder decoder = new Decoder();

  // Samples the 30x33 module grid inside the symbol's bounds; odd rows are shifted by half a module.
  private static BitMatrix extractPureBits(BitMatrix image)
    throws NotFoundException
  {
    int[] bounds = image.getEnclosingRectangle();
    if (bounds == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = bounds[0];
    int top = bounds[1];
    int width = bounds[2];
    int height = bounds[3];
    BitMatrix bits = new BitMatrix(GRID_COLUMNS, GRID_ROWS);
    for (int y = 0; y < GRID_ROWS; y++)
    {
      // Each sample sits at the centre of its row: with height 330, row 0 reads at top + 5 and row
      // 1 at top + 15.
      int iy = (y * height + height / 2) / GRID_ROWS + top;
      for (int x = 0; x < GRID_COLUMNS; x++)
      {
        // The position is scaled by the width before the division by 30, so rounding happens once:
        // with width 300, x = 0 reads at left + 5 on even rows and left + 10 on odd rows.
        int ix = x * width + width / 2 + (y & 0x1) * width / 2;
        if (image.get(ix / GRID_COLUMNS + left, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  @Override
  public final Result decode(BinaryBitmap image)
    throws NotFoundException, ChecksumException, FormatException
  {
    // Passes null hints, so this overload always throws NotFoundException.
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
    throws NotFoundException, ChecksumException, FormatException
  {
    if ((hints == null) || (!hints.containsKey(DecodeHintType.PURE_BARCODE))) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = extractPureBits(image.getBlackMatrix());
    DecoderResult decoderResult = this.decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public final void reset() {}
}
